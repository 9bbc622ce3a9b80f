// Stand-in for Firebase Auth's signed-in user: the profile read from /identity/lookup and the ID
// token issued by the server stand-in.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseUser {
    private final FirebaseAuth auth;
    volatile String idToken;
    private volatile String uid;
    private volatile String email;
    private volatile String displayName;
    private volatile String photoUrl;
    private volatile boolean emailVerified;
    private volatile List<UserInfo> providerData = new ArrayList<>();

    FirebaseUser(FirebaseAuth auth, String idToken) {
        this.auth = auth;
        this.idToken = idToken;
    }

    // Takes the fields of a lookup or update reply.
    void apply(JSONObject json) {
        uid = json.optString("uid", uid);
        email = json.optString("email", null);
        displayName = json.optString("displayName", null);
        photoUrl = json.optString("photoUrl", null);
        emailVerified = json.optBoolean("emailVerified");
        List<UserInfo> providers = new ArrayList<>();
        JSONArray ids = json.optJSONArray("providers");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            String id = ids.optString(i);
            providers.add(() -> id);
        }
        providerData = providers;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    // The identity endpoints have no anonymous accounts.
    public boolean isAnonymous() {
        return false;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    // A forced refresh asks the server for a token carrying the current verified flag.
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return auth.run(() -> {
            if (forceRefresh) {
                idToken = auth.post("token", new JSONObject().put("idToken", idToken)).getString("idToken");
            }
            return new GetTokenResult(idToken);
        });
    }

    public Task<Void> reload() {
        return auth.run(() -> {
            apply(auth.post("lookup", new JSONObject().put("idToken", idToken)));
            return null;
        });
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return auth.run(() -> {
            JSONObject body = new JSONObject().put("idToken", idToken);
            if (request.displayName != null) {
                body.put("displayName", request.displayName);
            }
            if (request.photoUri != null) {
                body.put("photoUrl", request.photoUri.toString());
            }
            apply(auth.post("update", body));
            return null;
        });
    }

    // Only a Google credential can be linked; the server links it to this account.
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        if (credential.googleIdToken == null) {
            return auth.run(() -> {
                throw new FirebaseAuthUserCollisionException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.");
            });
        }
        return auth.signIn("signInWithGoogle", FirebaseAuth.json("googleIdToken", credential.googleIdToken, "idToken", idToken));
    }
}

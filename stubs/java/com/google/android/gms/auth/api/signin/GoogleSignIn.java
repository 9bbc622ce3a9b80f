// Stand-in for Google Sign-In's entry point. The account picker is the host's part: it answers the
// sign-in intent with resultFor(...), and getSignedInAccountFromIntent reads the account back, with
// an ID token the server stand-in reads (base64url of JSON {email, name, photoUrl}).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Intent resultFor(String email, String name, String photoUrl) {
        return new Intent().putExtra("email", email).putExtra("name", name).putExtra("photoUrl", photoUrl);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        // No account chosen: the picker was closed (status 12501, sign-in cancelled).
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        String name = data.getStringExtra("name");
        String photoUrl = data.getStringExtra("photoUrl");
        try {
            String json = new JSONObject().put("email", email).put("name", name == null ? "" : name)
                    .put("photoUrl", photoUrl == null ? "" : photoUrl).toString();
            String idToken = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return Tasks.forResult(new GoogleSignInAccount(idToken, email, name, photoUrl));
        } catch (org.json.JSONException e) {
            return Tasks.forException(e);
        }
    }
}

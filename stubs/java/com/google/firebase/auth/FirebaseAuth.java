// Stand-in for the Firebase Auth client (firebase-auth is not served). It keeps the signed-in user
// in memory and talks to the identity endpoints of the app's server stand-in
// (POST /identity/..., see SERVER-CONTRACT.md) on the host set by useEmulator.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    // Identity calls run off the caller's thread; daemon threads never keep the process alive.
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "auth-standin");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String host = "localhost";
    private volatile int port = 443;
    private volatile FirebaseUser currentUser;

    private final RecaptchaHelper recaptchaHelper = new RecaptchaHelper();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void useEmulator(String host, int port) {
        this.host = host;
        this.port = port;
    }

    // The SDK's internal reCAPTCHA holder (no public name); this host has no reCAPTCHA config.
    public RecaptchaHelper getRecaptchaHelper() {
        return recaptchaHelper;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return signIn("signUp", json("email", email, "password", password));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn("signIn", json("email", email, "password", password));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.googleIdToken != null) {
            return signIn("signInWithGoogle", json("googleIdToken", credential.googleIdToken));
        }
        return signInWithEmailAndPassword(credential.email, credential.password);
    }

    // Signs in through an identity endpoint, then reads the account's profile with lookup.
    Task<AuthResult> signIn(String endpoint, JSONObject body) {
        return run(() -> {
            JSONObject session = post(endpoint, body);
            FirebaseUser user = new FirebaseUser(this, session.getString("idToken"));
            user.apply(post("lookup", new JSONObject().put("idToken", user.idToken)));
            currentUser = user;
            return new AuthResult(user);
        });
    }

    // org.json's put declares JSONException, which string pairs never raise.
    static JSONObject json(String... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1]);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    JSONObject post(String endpoint, JSONObject body) throws Exception {
        HttpsURLConnection connection;
        try {
            connection = (HttpsURLConnection) new URL("https://" + host + ":" + port + "/identity/" + endpoint).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) {
            throw new FirebaseAuthException("ERROR_NETWORK_REQUEST_FAILED", "A network error has occurred: " + e.getMessage());
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
            in.close();
        }
        JSONObject json = new JSONObject(bytes.size() == 0 ? "{}" : bytes.toString("UTF-8"));
        if (status < 400) {
            return json;
        }
        throw error(json.optString("error", "HTTP " + status));
    }

    // Maps the identity error codes to the exception types the app tells apart.
    static FirebaseAuthException error(String code) {
        switch (code) {
            case "EMAIL_NOT_FOUND":
            case "USER_NOT_FOUND":
                return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
            case "INVALID_ID_TOKEN":
                return new FirebaseAuthInvalidUserException("ERROR_INVALID_USER_TOKEN", "This user's credential is not valid. Sign in again.");
            case "INVALID_PASSWORD":
                return new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid.");
            case "INVALID_EMAIL":
                return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
            case "WEAK_PASSWORD":
                return new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more.");
            case "EMAIL_EXISTS":
                return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
            default:
                return new FirebaseAuthException("ERROR_INTERNAL_ERROR", code);
        }
    }
}

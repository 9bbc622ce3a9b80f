package unnamed;

import android.net.Uri;

import com.dallerio.honeypair.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import org.json.JSONObject;

/**
 * The sign-in steps that talk to the server, picked by kind. run(): 6 save the profile (PUT /api/me),
 * 8 send the e-mail code, 9 show its result. onComplete: 5 token for saving the profile, 10 the
 * account was reloaded after verification. onFailure: Google credential sign-in failed. (Moved here
 * from the mixed dispatchers CallbackRunnable 2, TaskCallback3 1 and GoogleSignInCallback while they
 * could not be built; ActionTask2 1-3 run from ActionTask2 itself.)
 */
public final class LoginTask implements Runnable, OnCompleteListener, OnFailureListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public LoginTask(Object first, Object second, Object third, Object fourth, int kind) {
        this(first, second, third, fourth, null, null, kind);
    }

    public LoginTask(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /** Token for finishing sign-in: (displayName, email, photoUrl, loginMethod) of the user. */
    public LoginTask(LoginActivity activity, String displayName, String email, String photoUrl, String loginMethod, FirebaseUser user) {
        this(activity, displayName, email, photoUrl, loginMethod, user, 5);
    }

    @Override
    public void run() {
        try {
            switch (this.kind) {
                case 6: {
                    LoginActivity loginActivity = (LoginActivity) first;
                    LoginTask source = (LoginTask) third;
                    FirebaseUser authUser = (FirebaseUser) source.sixth;
                    String str5 = (String) source.second;
                    String str6 = (String) source.third;
                    String str7 = (String) source.fourth;
                    String str8 = (String) source.fifth;
                    BackendApi backendApi = new BackendApi(loginActivity);
                    // Blank fields fall back to the account's own name, e-mail and photo.
                    if (StringUtils.isNullOrEmpty(str5)) {
                        String str9 = authUser.getDisplayName();
                        String str10 = str9 == null ? "" : str9;
                        str5 = StringUtils.isNullOrEmpty(str10) ? LoginActivity.displayNameFromEmail(str6) : str10;
                    }
                    if (StringUtils.isNullOrEmpty(str6)) {
                        str6 = authUser.getEmail() == null ? "" : authUser.getEmail();
                    }
                    if (StringUtils.isNullOrEmpty(str7)) {
                        Uri photoUri = authUser.getPhotoUrl();
                        str7 = photoUri == null ? "" : photoUri.toString();
                    }
                    JSONObject put = new JSONObject().put("displayName", str5).put("email", str6).put("photoUrl", str7).put("loginMethod", str8).put("signupMethod", str8);
                    Result2 send = backendApi.send("/api/me", "PUT", (String) second, put, new ResponseMapper2(14));
                    loginActivity.mainHandler.post(new DispatchRunnable2(send, loginActivity));
                    return;
                }
                case 8: {
                    Result2 sent = new BackendApi((LoginActivity) first).send("/api/auth/email-verification/send", "POST", (String) second, new JSONObject(), BackendApi.codeSent(24));
                    ((LoginActivity) first).mainHandler.post(new LoginTask(first, sent, third, fourth, 9));
                    return;
                }
                default: {
                    LoginActivity activity = (LoginActivity) first;
                    Result2 sent = (Result2) second;
                    String email = (String) third;
                    String name = (String) fourth;
                    VerificationState state = (VerificationState) sent.value;
                    if (sent.success && state.verified) {
                        // Already verified: nothing to enter, finish sign-in.
                        activity.verifyEmailAddress(name, email, "", "email");
                    } else if (sent.success) {
                        activity.showEmailVerification(state.cooldownMs, email, name);
                        activity.showStatus("Verification code sent to " + email + ".", false);
                    } else if (sent.retryAfterMs > 0) {
                        // A code sent moments ago is still valid: enter it, resend after the wait.
                        activity.showEmailVerification(sent.retryAfterMs, email, name);
                        activity.showStatus(sent.message, false);
                    } else {
                        activity.showStatus(sent.message, false);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as JSONException from put, escape unchanged through run.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onComplete(Task task) {
        LoginActivity loginActivity = (LoginActivity) first;
        if (kind == 10) {
            // Display name fallback order is the given name, then the profile name, then the part
            // of the email before "@".
            String name = (String) second;
            FirebaseUser authUser = (FirebaseUser) fourth;
            String email = (String) fifth;
            String displayName = StringUtils.isBlank(name) ? authUser.getDisplayName() : name;
            if (displayName == null) {
                displayName = "";
            }
            if (StringUtils.isBlank(displayName)) {
                displayName = LoginActivity.displayNameFromEmail(email);
            }
            // A non-blank email from the verification state replaces the passed email.
            String verifiedEmail = ((VerificationState) third).email;
            if (!StringUtils.isBlank(verifiedEmail)) {
                email = verifiedEmail;
            }
            Uri photoUrl = authUser.getPhotoUrl();
            loginActivity.verifyEmailAddress(displayName, email, photoUrl == null ? "" : photoUrl.toString(), "email");
            return;
        }
        GetTokenResult result = task.isSuccessful() ? (GetTokenResult) task.getResult() : null;
        String token = result == null || result.getToken() == null ? "" : result.getToken();
        if (task.isSuccessful() && !StringUtils.isBlank(token)) {
            loginActivity.showStatus("Saving your profile...", true);
            loginActivity.executor.execute(new LoginTask(loginActivity, token, this, null, 6));
            return;
        }
        loginActivity.showStatus("Could not verify your account.", false);
    }

    /** Google credential sign-in failed: (auth, credential, activity, name, email, photo). */
    @Override
    public void onFailure(Exception exception) {
        FirebaseAuth auth = (FirebaseAuth) this.first;
        AuthCredential authCredential = (AuthCredential) this.second;
        LoginActivity loginActivity = (LoginActivity) this.third;
        // Linking failed because the Google account already has its own user: sign in as that user.
        if (exception instanceof FirebaseAuthUserCollisionException) {
            Task signInTask = auth.signInWithCredential(authCredential);
            SignInSuccessHandler callback = new SignInSuccessHandler(loginActivity, (String) fourth, (String) fifth, (String) sixth, 1);
            signInTask.addOnSuccessListener(new SuccessListener(callback, 26)).addOnFailureListener(new LoginCallbacks(3, loginActivity));
        } else {
            String message = exception.getLocalizedMessage();
            if (message == null) {
                message = "Could not finish Google sign in.";
            }
            loginActivity.showStatus(message, false);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

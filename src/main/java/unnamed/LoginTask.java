package unnamed;

import android.net.Uri;

import com.dallerio.honeypair.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONObject;

/**
 * The e-mail code steps of sign-in, picked by kind. run(): 8 send the e-mail code (worker), 9 show
 * its result. onComplete: 10 the account was reloaded after verification (TaskCallback3 kind 1's
 * step, here while TaskCallback3 is not built).
 */
public final class LoginTask implements Runnable, OnCompleteListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public LoginTask(Object first, Object second, Object third, Object fourth, int kind) {
        this(first, second, third, fourth, null, kind);
    }

    public LoginTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public void run() {
        try {
            switch (this.kind) {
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
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

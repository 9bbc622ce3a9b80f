package unnamed;

import com.dallerio.honeypair.LoginActivity;

import org.json.JSONObject;

/**
 * The e-mail code steps of sign-in, picked by kind: 8 send the e-mail code (worker), 9 show its
 * result.
 */
public final class LoginTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public LoginTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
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

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package unnamed;

import com.dallerio.honeypair.LoginActivity;

/** The new password was set (or not): back to login with the e-mail filled in. */
public final class PasswordResetResult implements Runnable {
    public final Result2 result;
    public final LoginActivity activity;
    public final String email;

    public PasswordResetResult(Result2 result, LoginActivity activity, String email, int kind) {
        this.result = result;
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void run() {
        if (!result.success) {
            activity.showStatus(LoginActivity.toOtpErrorMessage(result.message), false);
            return;
        }
        activity.resetCode = "";
        activity.showLogin(email);
        activity.etLoginPassword.setText("");
        activity.showStatus("Password updated. Log in with your new password.", false);
    }
}

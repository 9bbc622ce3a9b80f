package unnamed;

import kotlin.jvm.functions.Function0;
import com.dallerio.honeypair.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

/** The in-text links: 0/1 "Log In" (from sign-up / forgot), 2 "Change email", 3 "Create one". */
public final class LinkCallback implements Function0 {
    public final int kind;
    public final LoginActivity activity;

    public LinkCallback(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        if (activity.loading) {
            return kotlin.Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
                activity.showLogin(activity.etSignupEmail.getText().toString());
                break;
            case 1:
                activity.showLogin(activity.etForgotEmail.getText().toString());
                break;
            case 2:
                // A code for the wrong address: sign the new account out and enter the e-mail again.
                if (activity.otpPurpose == OtpPurpose.EMAIL_VERIFICATION) {
                    FirebaseAuth.getInstance().signOut();
                    activity.showSignup(activity.pendingEmail);
                } else {
                    activity.showForgotPassword(activity.pendingEmail);
                }
                break;
            default:
                activity.showSignup(activity.etLoginEmail.getText().toString());
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Reports login failures and lays out the login screen around window insets, both for one
 * LoginActivity. As an OnFailureListener, the kind chosen at construction picks the message shown
 * through showStatus. As an InsetsListener, it pads the activity's containers to clear the insets
 * and sets the banner offset. Both paths act only on the activity passed in.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.dallerio.honeypair.LoginActivity;
import com.dallerio.honeypair.R;

public final class LoginCallbacks implements OnFailureListener, InsetsListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginCallbacks(int i, LoginActivity loginActivity) {
        this.kind = i;
        this.activity = loginActivity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        int i = this.kind;
        LoginActivity loginActivity = this.activity;
        // Kind 0 maps the two Firebase auth exception types to fixed texts and uses the
        // exception's message otherwise. Kind 1 ignores the exception. Any other kind shows the
        // exception's message.
        switch (i) {
            case 0:
                String message = exception instanceof FirebaseAuthInvalidUserException ? "No account was found for this email." : exception instanceof FirebaseAuthInvalidCredentialsException ? "Email or password is incorrect." : exception.getLocalizedMessage();
                // A null or blank message falls back to the generic text, so this kind never shows
                // an empty status.
                if (message == null || TextChecks.isBlank(message)) {
                    message = null;
                }
                if (message == null) {
                    message = "Could not complete email login. Please try again.";
                }
                loginActivity.showStatus(message, false);
                break;
            case 1:
                loginActivity.showStatus("This email is already registered. Log in with its password or reset the password.", false);
                break;
            default:
                String localizedMessage = exception.getLocalizedMessage();
                // Only null falls back here; a blank message is shown as is.
                if (localizedMessage == null) {
                    localizedMessage = "Could not finish Google sign in.";
                }
                loginActivity.showStatus(localizedMessage, false);
                break;
        }
    }

    @Override // unnamed.InsetsListener
    public WindowInsetsState onApplyInsets(View view, WindowInsetsState insetsState) {
        int d = insetsState.impl.getInsets(1).top;
        int d2 = insetsState.impl.getInsets(2).bottom;
        view.setPadding(0, d, 0, 0);
        LoginActivity loginActivity = this.activity;
        // dp values become pixels by multiplying by the display density and truncating; at density
        // 2.75, 24dp is 66px and 20dp is 55px.
        int iDpToPx = (int) (24.0F * loginActivity.getResources().getDisplayMetrics().density);
        int iDpToPx2 = (int) (20.0F * loginActivity.getResources().getDisplayMetrics().density);
        View viewFindViewById = loginActivity.findViewById(R.id.containerWelcomeBottom);
        // Each container is looked up and skipped if the current layout lacks it.
        if (viewFindViewById != null) {
            // The welcome container's padding is replaced outright with 8dp on top and zero at the
            // sides. The other containers keep their left, top and right padding and only get the
            // bottom inset plus 20dp at the bottom.
            viewFindViewById.setPadding(0, (int) (8.0F * loginActivity.getResources().getDisplayMetrics().density), 0, iDpToPx + d2);
        }
        View viewFindViewById2 = loginActivity.findViewById(R.id.containerSignup);
        if (viewFindViewById2 != null) {
            viewFindViewById2.setPadding(viewFindViewById2.getPaddingLeft(), viewFindViewById2.getPaddingTop(), viewFindViewById2.getPaddingRight(), iDpToPx2 + d2);
        }
        View viewFindViewById3 = loginActivity.findViewById(R.id.containerForgotPassword);
        if (viewFindViewById3 != null) {
            viewFindViewById3.setPadding(viewFindViewById3.getPaddingLeft(), viewFindViewById3.getPaddingTop(), viewFindViewById3.getPaddingRight(), iDpToPx2 + d2);
        }
        View viewFindViewById4 = loginActivity.findViewById(R.id.containerOtp);
        if (viewFindViewById4 != null) {
            viewFindViewById4.setPadding(viewFindViewById4.getPaddingLeft(), viewFindViewById4.getPaddingTop(), viewFindViewById4.getPaddingRight(), iDpToPx2 + d2);
        }
        View viewFindViewById5 = loginActivity.findViewById(R.id.containerNewPassword);
        if (viewFindViewById5 != null) {
            viewFindViewById5.setPadding(viewFindViewById5.getPaddingLeft(), viewFindViewById5.getPaddingTop(), viewFindViewById5.getPaddingRight(), iDpToPx2 + d2);
        }
        InsetsImpl insetsImpl = insetsState.impl;
        boolean zN = insetsImpl.isVisible(8);
        int i = insetsImpl.getInsets(8).bottom;
        // A hidden type-8 inset of at most 48dp counts as 0, so a small leftover inset does not
        // move the banner. For example, at density 2.75 the limit is 132px, so a hidden inset of
        // 100px gives 0.
        if (!zN && i <= loginActivity.dpToPx(48)) {
            i = 0;
        }
        // While pendingFlag is set, the banner offset is left alone.
        if (!loginActivity.pendingFlag) {
            loginActivity.setBannerOffset(i, true);
        }
        // The insets are returned unchanged, so nothing is consumed here.
        return insetsState;
    }
}

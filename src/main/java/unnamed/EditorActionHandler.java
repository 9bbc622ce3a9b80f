package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dallerio.honeypair.LoginActivity;

/** The keyboard's action key on a form's last field presses that form's button. */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final LoginActivity activity;

    public EditorActionHandler(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                return activity.btnSignupSubmit.performClick();
            case 1:
                return activity.btnForgotSubmit.performClick();
            case 2:
                return activity.btnNewPasswordSubmit.performClick();
            default:
                return activity.btnLoginSubmit.performClick();
        }
    }
}

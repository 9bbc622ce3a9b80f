package unnamed;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dallerio.honeypair.LoginActivity;
import com.dallerio.honeypair.R;

/** The eye button of a password field (ClickHandler kind 1, which cannot be built yet). */
public final class PasswordToggleListener implements View.OnClickListener {
    public final LoadFlag loadFlag;
    public final EditText mEtPassword;
    public final LoginActivity loginActivity;
    public final ImageButton btnTogglePassword;

    public PasswordToggleListener(LoadFlag loadFlag, EditText passwordInput, LoginActivity loginActivity, ImageButton toggleButton) {
        this.loadFlag = loadFlag;
        this.mEtPassword = passwordInput;
        this.loginActivity = loginActivity;
        this.btnTogglePassword = toggleButton;
    }

    @Override
    public void onClick(View view) {
        // The flag flips first. True means plain text is shown, the eye icon is used and
        // the description reads "Hide password".
        loadFlag.value = !loadFlag.value;
        // A missing selection (-1) becomes 0. After the transformation change the position
        // is clamped to the text length, because setSelection throws for an index past the
        // end.
        int selectionStart = mEtPassword.getSelectionStart();
        if (selectionStart < 0) {
            selectionStart = 0;
        }
        mEtPassword.setTransformationMethod(loadFlag.value ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        mEtPassword.setTypeface(FontLoader.getFont(loginActivity, R.font.poppins_regular));
        CharSequence text = mEtPassword.getText();
        if (selectionStart > (text != null ? text.length() : 0)) {
            Editable currentText = mEtPassword.getText();
            selectionStart = currentText != null ? currentText.length() : 0;
        }
        mEtPassword.setSelection(selectionStart);
        btnTogglePassword.setImageResource(loadFlag.value ? R.drawable.ic_eye : R.drawable.ic_eye_off);
        btnTogglePassword.setContentDescription(loadFlag.value ? "Hide password" : "Show password");
    }
}

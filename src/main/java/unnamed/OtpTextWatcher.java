package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dallerio.honeypair.LoginActivity;

/**
 * Keeps one digit per code box and moves on to the next box; a pasted code is spread over the
 * boxes from this one on. fillingOtp keeps the watchers from reacting to their own changes.
 */
public final class OtpTextWatcher implements TextWatcher {
    public final int index;
    public final LoginActivity activity;

    public OtpTextWatcher(int index, LoginActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (activity.fillingOtp) {
            return;
        }
        String digits = text.toString().replaceAll("\\D", "");
        if (digits.length() <= 1 && digits.length() == text.length()) {
            if (digits.length() == 1 && index + 1 < activity.otpInputs.size()) {
                activity.otpInputs.get(index + 1).requestFocus();
            }
            return;
        }
        activity.fillingOtp = true;
        int box = index;
        for (int i = 0; i < digits.length() && box < activity.otpInputs.size(); i++, box++) {
            activity.otpInputs.get(box).setText(digits.substring(i, i + 1));
        }
        if (digits.isEmpty()) {
            activity.otpInputs.get(index).setText("");
        }
        activity.fillingOtp = false;
        EditText next = activity.otpInputs.get(Math.min(box, activity.otpInputs.size() - 1));
        next.requestFocus();
        next.setSelection(next.getText().length());
    }
}

package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dallerio.honeypair.LoginActivity;

/** Delete on an empty code box goes back to the previous box and clears it. */
public final class OtpKeyListener implements View.OnKeyListener {
    public final EditText box;
    public final int index;
    public final LoginActivity activity;

    public OtpKeyListener(EditText box, int index, LoginActivity activity) {
        this.box = box;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN
                || box.getText().length() > 0 || index == 0) {
            return false;
        }
        EditText previous = activity.otpInputs.get(index - 1);
        previous.setText("");
        previous.requestFocus();
        return true;
    }
}

package unnamed;

import android.widget.EditText;

/** Kinds 11 and 12: the text of an EditText (joins OTP boxes). */
public final class SwitchDispatcher implements Function {
    public final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return ((EditText) item).getText().toString();
    }
}

package unnamed;

import android.widget.EditText;

/** Kinds 11 and 12: the text of an EditText (joins OTP boxes); 15: a word capitalised. */
public final class SwitchDispatcher implements Function {
    public final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        // 15 capitalises a word, as ResponseMapper2 kind 1 does.
        if (kind == 15) {
            return new ResponseMapper2(1).invoke(item);
        }
        return ((EditText) item).getText().toString();
    }
}

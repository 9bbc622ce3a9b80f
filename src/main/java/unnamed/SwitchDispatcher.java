package unnamed;

import kotlin.jvm.functions.Function1;
import android.widget.EditText;

/** Kinds 11 and 12: the text of an EditText (joins OTP boxes); 15: a word capitalised. */
public final class SwitchDispatcher implements Function1 {
    public final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        // 7: a profile sync that could not start; it is only logged.
        if (kind == 7) {
            DiagnosticLogger.report("Firebase", "Profile sync skipped: " + item);
            return kotlin.Unit.INSTANCE;
        }
        // 15 capitalises a word, as ResponseMapper2 kind 1 does.
        if (kind == 15) {
            return new ResponseMapper2(1).invoke(item);
        }
        return ((EditText) item).getText().toString();
    }
}

package unnamed;

import kotlin.jvm.functions.Function1;
import android.widget.TextView;

/** A ring start (kind 1) or stop (kind 0) that could not get a sign-in token: re-enable the button, show why. */
public final class RingResultHandler implements Function1 {
    public final HomeFragment fragment;
    public final TextView button;
    public final TextView status;
    public final int kind;

    public RingResultHandler(HomeFragment fragment, TextView button, TextView status, int kind) {
        this.fragment = fragment;
        this.button = button;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        fragment.mainHandler.post(() -> {
            fragment.ringRequestPending = false;
            button.setEnabled(true);
            button.setAlpha(1f);
            status.setText(((Result2) result).message);
        });
        return kotlin.Unit.INSTANCE;
    }
}

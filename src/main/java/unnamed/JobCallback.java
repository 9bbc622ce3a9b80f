package unnamed;

import kotlin.jvm.functions.Function1;
import android.widget.TextView;

/** A More ring start (kind 0) or stop (kind 1) that got no sign-in token: the button is usable again and the status says why. */
public final class JobCallback implements Function1 {
    public final MoreFragment fragment;
    public final TextView button;
    public final TextView status;
    public final int kind;

    public JobCallback(MoreFragment fragment, TextView button, TextView status, int kind) {
        this.fragment = fragment;
        this.button = button;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object error) {
        fragment.mainHandler.post(() -> {
            fragment.ringRequestPending = false;
            button.setEnabled(true);
            button.setAlpha(1f);
            String reason = error instanceof Throwable ? ((Throwable) error).getMessage() : null;
            status.setText(StringUtils.isBlank(reason) ? fragment.localize("Please sign in again.", "আবার সাইন ইন করুন।") : reason);
        });
        return kotlin.Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The Home ring dialog's stop request (worker thread); the result goes to PlanUpdateTask's ring-stop mode. */
public final class RingStopTask implements Function1 {
    public final HomeFragment fragment;
    public final Context context;
    public final String ringId;
    public final TextView button;
    public final TextView status;
    public final ProgressBar bar;
    public final int kind;

    public RingStopTask(HomeFragment fragment, Context context, String ringId, TextView button, TextView status, ProgressBar bar, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.ringId = ringId;
        this.button = button;
        this.status = status;
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object uid) {
        Result2 result = new BackendApi(context).stopRing(AllowedSet.idToken(), ringId);
        fragment.mainHandler.post(() -> {
            fragment.ringRequestPending = false;
            new PlanUpdateTask(result, fragment).run();
            if (result.success) {
                fragment.resetRingState(status, bar, button, "");
            } else {
                button.setEnabled(true);
                button.setAlpha(1f);
                status.setText(result.message);
            }
        });
        return kotlin.Unit.INSTANCE;
    }
}

package unnamed;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The Home ring dialog's start request (worker thread): rings the partner with the chosen tone; an
 * accepted ring starts the countdown, a refusal resets the dialog with the server's message.
 */
public final class RingRequestTask implements Function {
    public final HomeFragment fragment;
    public final Context context;
    public final TextView button;
    public final ProgressBar bar;
    public final TextView status;
    public final int kind;

    public RingRequestTask(HomeFragment fragment, Context context, TextView button, ProgressBar bar, TextView status, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.button = button;
        this.bar = bar;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object uid) {
        Result2 result = new BackendApi(context).startRing(AllowedSet.idToken(), PrefsHelper.getRingtoneId(context));
        fragment.mainHandler.post(() -> {
            fragment.ringRequestPending = false;
            RingResult ring = result.success ? (RingResult) result.value : null;
            if (ring != null && ring.started && fragment.isAdded()) {
                fragment.ringTargetId = ring.targetId;
                fragment.ringStartTime = System.currentTimeMillis();
                button.setEnabled(true);
                button.setAlpha(1f);
                fragment.beginRingCountdown(bar, status, button, ring.timeoutMs);
            } else if (!fragment.isAdded() || !fragment.openNotification(result)) {
                fragment.resetRingState(status, bar, button, ring != null ? ring.message : result.message);
            } else {
                fragment.resetRingState(status, bar, button, "");
            }
        });
        return kotlin.Unit.INSTANCE;
    }
}

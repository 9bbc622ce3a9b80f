package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One second of the Home ring countdown: the bar shows the time left of ringDurationMillis on a
 * 0..1000 scale and the status the time left; at zero the dialog returns to idle.
 */
public final class RingTick implements Runnable {
    public final HomeFragment fragment;
    public final ProgressBar bar;
    public final TextView status;
    public final TextView button;
    public final int kind;
    public final boolean silent;

    public RingTick(HomeFragment fragment, ProgressBar bar, TextView status, TextView button, int kind, boolean silent) {
        this.fragment = fragment;
        this.bar = bar;
        this.status = status;
        this.button = button;
        this.kind = kind;
        this.silent = silent;
    }

    @Override
    public void run() {
        // A tick replaced or cancelled meanwhile does nothing.
        if (fragment.ringTickRunnable != this || !fragment.isAdded()) {
            return;
        }
        long left = fragment.ringDurationMillis - (System.currentTimeMillis() - fragment.ringStartTime);
        if (left <= 0L) {
            fragment.resetRingState(status, bar, button, fragment.localize("Ring ended on your partner's phone.",
                    "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8\u09c7 \u09b0\u09bf\u0982 \u09b6\u09c7\u09b7 \u09b9\u09df\u09c7\u099b\u09c7\u0964"));
            return;
        }
        bar.setProgress((int) (left * 1000L / fragment.ringDurationMillis));
        status.setText(fragment.localize("Ringing...", "\u09b0\u09bf\u0982 \u09ac\u09be\u099c\u099b\u09c7...") + " " + fragment.formatDuration(left));
        fragment.mainHandler.postDelayed(this, 1000L);
    }
}

package unnamed;

import android.content.DialogInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The More ring dialog closed: its countdown stops drawing and the fragment forgets its views; the ring itself goes on. */
public final class RingDialogDismissListener implements DialogInterface.OnDismissListener {
    public final MoreFragment fragment;
    public final TextView status;
    public final ProgressBar progress;
    public final TextView button;
    public final int kind;

    public RingDialogDismissListener(MoreFragment fragment, TextView status, ProgressBar progress, TextView button, int kind) {
        this.fragment = fragment;
        this.status = status;
        this.progress = progress;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.ringTick != null) {
            fragment.mainHandler.removeCallbacks(fragment.ringTick);
            fragment.ringTick = null;
        }
        // Only this dialog's views are dropped; a newer dialog may have put its own in place.
        if (fragment.ringLabel == status) {
            fragment.ringLabel = null;
            fragment.ringProgress = null;
            fragment.ringStatus = null;
        }
    }
}

package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageButton;

import com.dallerio.honeypair.R;

/** Three seconds after a copy of the account id: the copy button comes back and takes taps again. */
public final class ClipboardResetTask implements Runnable {
    public final MoreFragment fragment;
    public final ImageButton button;

    public ClipboardResetTask(MoreFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void run() {
        fragment.isBusy = false;
        fragment.pendingRingTick = null;
        button.setEnabled(true);
        button.setImageResource(R.drawable.ic_copy);
        button.setImageTintList(ColorStateList.valueOf(Color.parseColor("#D67472")));
    }
}

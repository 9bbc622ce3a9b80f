package unnamed;

import android.view.View;

import com.dallerio.honeypair.LoginActivity;

/** Kind 0: one tick of the resend countdown. Kind 1: fade the status banner out. */
public final class ResendTicker implements Runnable {
    public final int kind;
    public final LoginActivity activity;

    public ResendTicker(int kind, LoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.updateResendButton(true);
            return;
        }
        activity.hideBannerTask = null;
        activity.statusBanner.animate().alpha(0f).setDuration(180)
                .withEndAction(() -> activity.statusBanner.setVisibility(View.GONE)).start();
    }
}

package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import com.dallerio.honeypair.LoginActivity;

import java.util.List;

/**
 * While the keyboard animates (API 30+), the status banner follows its top edge frame by frame;
 * pendingFlag keeps the insets listener from moving the banner at the same time.
 */
public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public final LoginActivity activity;

    public InsetsAnimationCallback(LoginActivity activity) {
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.activity = activity;
    }

    @Override
    public void onPrepare(WindowInsetsAnimation animation) {
        activity.pendingFlag = true;
    }

    @Override
    public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> running) {
        activity.setBannerOffset(insets.getInsets(WindowInsets.Type.ime()).bottom, false);
        return insets;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        activity.pendingFlag = false;
    }
}

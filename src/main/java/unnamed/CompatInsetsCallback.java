package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.dallerio.honeypair.LoginActivity;

/** Before API 30 there is no keyboard animation: the banner jumps to the keyboard's new edge. */
public final class CompatInsetsCallback implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final LoginActivity activity;

    public CompatInsetsCallback(View view, LoginActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        activity.setBannerOffset(new InsetsImpl(insets).getInsets(8).bottom, false);
        return insets;
    }
}

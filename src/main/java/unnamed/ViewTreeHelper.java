package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.dallerio.honeypair.R;

public final class ViewTreeHelper {
    // The tag tells other insets code (the pre-API-30 keyboard callback) that the view has a listener.
    public static void setInsetsListener(View view, InsetsListener listener) {
        view.setTag(R.id.tag_on_apply_window_listener, listener);
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyInsets(v, new WindowInsetsState(insets)).impl.insets);
    }

    /** Null while the view is not attached to a window. */
    public static WindowInsetsState getRootInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new WindowInsetsState(insets);
    }
}

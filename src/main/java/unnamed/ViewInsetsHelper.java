/*
 * Static pass-throughs to a View's window-insets calls: dispatch through the view hierarchy, apply
 * to the view itself, or request a new insets pass. The first two return the insets the View call
 * produces.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsetsHelper {
    public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
        int flags = WindowFlags.DEFAULT;
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static WindowInsets applyInsets(View view, WindowInsets windowInsets) {
        return view.onApplyWindowInsets(windowInsets);
    }

    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }
}

/*
 * Wraps a view's root window insets in an EventHost, attaches its insetsState and applies it to
 * the root view; returns null while the view has no root insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static EventHost getRootInsetsCompat(View view) {
        WindowInsets rootWindowInsetsCompat = view.getRootWindowInsets();
        if (rootWindowInsetsCompat == null) {
            return null;
        }
        EventHost rootWindowInsetsCompat2 = EventHost.wrap(rootWindowInsetsCompat, null);
        ConsumerBase state = rootWindowInsetsCompat2.insetsState;
        state.attach(rootWindowInsetsCompat2);
        state.applyToView(view.getRootView());
        return rootWindowInsetsCompat2;
    }
}

package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Reads window insets by type mask: 1 status bars, 2 navigation bars, 8 keyboard (the platform's
 * WindowInsets.Type values). Before API 30 the system-window insets stand in for all three.
 */
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public Insets getInsets(int type) {
        if (Build.VERSION.SDK_INT >= 30) {
            return insets.getInsets(type);
        }
        int top = type == 1 ? insets.getSystemWindowInsetTop() : 0;
        int bottom = type == 1 ? 0 : insets.getSystemWindowInsetBottom();
        return Insets.of(0, top, 0, bottom);
    }

    public boolean isVisible(int type) {
        return Build.VERSION.SDK_INT >= 30 ? insets.isVisible(type) : getInsets(type).bottom > 0 || getInsets(type).top > 0;
    }
}

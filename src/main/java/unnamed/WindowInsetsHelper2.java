/*
 * Static one-call wrappers that pass their arguments straight to platform Window,
 * WindowInsets.Builder and Typeface.CustomFallbackBuilder methods, plus two empty methods. The
 * wrapped APIs exist only from Android 10 (API 29), so callers must check the SDK level first.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;
import android.view.Window;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper2 {
    public static void emptyWindowStub() {
    }

    public static void emptyInsetsStub() {
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void disableStatusBarContrast(Window window) {
        // False stops the system from adding a contrast scrim behind a transparent status bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void disableNavigationBarContrast(Window window) {
        // False stops the system from adding a contrast scrim behind a transparent navigation bar.
        window.setNavigationBarContrastEnforced(false);
    }

    public static void setGestureInsets(WindowInsets.Builder builder, Insets tappableInsets) {
        builder.setSystemGestureInsets(tappableInsets);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets tappableInsets) {
        builder.setMandatorySystemGestureInsets(tappableInsets);
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets tappableInsets) {
        builder.setTappableElementInsets(tappableInsets);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets systemInsets) {
        builder.setSystemWindowInsets(systemInsets);
    }

    public static void addFallbackFamily(Typeface.CustomFallbackBuilder builder, FontFamily fontFamily) {
        builder.addCustomFallback(fontFamily);
    }
}

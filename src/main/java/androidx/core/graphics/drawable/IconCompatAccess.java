package androidx.core.graphics.drawable;

import android.graphics.Bitmap;

/** Reaches IconCompat's package-private members (the icon's data object, the legacy icon of an adaptive bitmap) for the app's shortcut code. */
public final class IconCompatAccess {
    private IconCompatAccess() {
    }

    // The bitmap of a bitmap icon, or the resource name of a resource icon.
    public static Object data(IconCompat icon) {
        return icon.mObj1;
    }

    public static Bitmap createLegacyIconFromAdaptiveIcon(Bitmap adaptive, boolean addShadow) {
        return IconCompat.createLegacyIconFromAdaptiveIcon(adaptive, addShadow);
    }
}

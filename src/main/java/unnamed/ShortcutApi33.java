package unnamed;

import android.content.pm.ShortcutInfo;

/** API 33 shortcut builder call. */
public final class ShortcutApi33 {
    private ShortcutApi33() {
    }

    // Excluded from no surface: shown wherever shortcuts are.
    public static void setExcludedFromSurfaces(ShortcutInfo.Builder builder) {
        builder.setExcludedFromSurfaces(0);
    }
}

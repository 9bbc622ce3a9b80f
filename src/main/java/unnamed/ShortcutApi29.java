package unnamed;

import android.content.pm.ShortcutInfo;

/** API 29 shortcut builder call. */
public final class ShortcutApi29 {
    private ShortcutApi29() {
    }

    // The custom shortcut is not long-lived.
    public static void setLongLived(ShortcutInfo.Builder builder) {
        builder.setLongLived(false);
    }
}

package unnamed;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.PersistableBundle;

/** Builds the pinned custom shortcut (API 25+ ShortcutInfo) step by step. */
public final class ShortcutCompat {
    // The custom shortcut's id: one shortcut, so pinning again replaces it.
    public static final String SHORTCUT_ID = "custom_shortcut";

    private ShortcutCompat() {
    }

    // ShortcutInfo exists from API 25 on.
    public static void init() {
        if (Build.VERSION.SDK_INT < 25) {
            Assert.fail("Shortcuts need API 25");
        }
    }

    public static ShortcutInfo.Builder create(Context context) {
        return new ShortcutInfo.Builder(context, SHORTCUT_ID);
    }

    public static void setIcon(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }

    public static void setLongLabel(ShortcutInfo.Builder builder, CharSequence label) {
        builder.setLongLabel(label);
    }

    // Marks the shortcut long-lived (API 29+; earlier ones keep it in the extras).
    public static void setLongLived(ShortcutInfo.Builder builder) {
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setLongLived(true);
        } else {
            PersistableBundle extras = new PersistableBundle();
            extras.putBoolean("extraLongLived", true);
            builder.setExtras(extras);
        }
    }

    // Rank 0: first among the app's shortcuts.
    public static void setDefaults(ShortcutInfo.Builder builder) {
        builder.setRank(0);
    }

    public static void setExtras(ShortcutInfo.Builder builder, PersistableBundle extras) {
        builder.setExtras(extras);
    }
}

package unnamed;

import android.content.Context;

/** Runtime permission checks. */
public final class PermissionCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}

package unnamed;

import android.content.Context;
import android.os.Process;

/** androidx's ContextCompat.checkSelfPermission: whether this app holds a permission. */
public final class PermissionCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

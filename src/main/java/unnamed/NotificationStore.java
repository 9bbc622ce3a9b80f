package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.widget.Toast;

/** Shared checks and messages. */
public final class NotificationStore {
    /** Whether this app may read usage stats (Usage Access). */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** Shows a premium refusal: the server's message, or what the premium state says. */
    public static void showMessage(Context context, PremiumState premium, String message) {
        String text = !StringUtils.isBlank(message) ? message
                : premium != null && premium.active && !premium.currentDevice ? "Premium is active on another device."
                : "Premium is required for app blocks.";
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}

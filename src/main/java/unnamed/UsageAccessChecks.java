package unnamed;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Process;

/** Usage access: granted in the app-ops settings, and usage stats actually readable. */
public final class UsageAccessChecks {
    private UsageAccessChecks() {
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager ops = context.getSystemService(AppOpsManager.class);
        return ops != null && ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** True when the last day's usage stats can be read (some phones grant access but return nothing). */
    public static boolean isUsageStatsReadable(Context context) {
        UsageStatsManager usage = context.getSystemService(UsageStatsManager.class);
        long now = System.currentTimeMillis();
        return usage != null && !usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 86400000L, now).isEmpty();
    }
}

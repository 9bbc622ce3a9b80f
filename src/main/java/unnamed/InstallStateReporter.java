package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * Reports this phone's permission state (usage access, drawing over apps) to the server, so the
 * partner's connection check sees whether app blocks can work here. One report runs at a time; a
 * request meanwhile is kept and run after it (BackgroundTask3 2).
 */
public final class InstallStateReporter {
    public static final Object lock = new Object();
    public static boolean reportInFlight;
    public static boolean reportPending;
    public static String pendingReason = "";

    public static void scheduleReport(Context context, String reason, Boolean force) {
        synchronized (lock) {
            if (reportInFlight) {
                pendingReason = reason;
                reportPending = reportPending || Boolean.TRUE.equals(force);
                return;
            }
            reportInFlight = true;
        }
        AllowedSet.execute(new BackgroundTask3(2, context.getApplicationContext(), reason));
    }

    /** Blocking: POST /api/connection/permissions. */
    public static void reportInstallState(Context context, String reason) {
        String token = AllowedSet.tokenNow();
        if (token == null) {
            return;
        }
        Result2 result = new BackendApi(context).send("/api/connection/permissions", "POST", token, BackendApi.json("usageAccess",
                NotificationStore.hasUsageAccess(context), "overlay", Settings.canDrawOverlays(context), "reason", reason), json -> json);
        if (!result.success) {
            DiagnosticLogger.report("Permissions", result.message);
        }
    }
}

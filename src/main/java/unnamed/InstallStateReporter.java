package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Tells the server which permissions this phone has granted, so the partner's permission centre can
 * show them. One report runs at a time (BackgroundTask3); a request made meanwhile runs after it.
 */
public final class InstallStateReporter {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(10));
    public static final Object lock = new Object();
    public static boolean reportInFlight;
    public static String pendingReason = "";
    public static boolean pendingForce;

    public static void report(Context context, String reason) {
        scheduleReport(context, reason, false);
    }

    public static void scheduleReport(Context context, String reason, Boolean force) {
        synchronized (lock) {
            if (reportInFlight) {
                pendingReason = reason;
                pendingForce = force;
                return;
            }
            reportInFlight = true;
        }
        executor.execute(new BackgroundTask3(2, context.getApplicationContext(), reason));
    }

    /** Runs on the executor: the signed-in user's ID token, then POST /api/connection/permissions. */
    public static void reportInstallState(Context context, String reason) {
        if (AuthTokenUtils.getCurrentUid() == null) {
            return;
        }
        try {
            AuthTokenUtils.awaitToken(15);
            String token = Tasks.await(AuthTokenUtils.getAuth().getCurrentUser().getIdToken(false), 15, TimeUnit.SECONDS).getToken();
            boolean autoStart = !SetupStatus.needsAutoStart(context) || SetupStatus.isAutoStartConfirmed(context);
            JSONObject body = BackendApi.json("usageAccess", UsageAccessChecks.hasUsageAccess(context),
                    "overlay", Settings.canDrawOverlays(context), "callDetection", false,
                    "battery", SetupStatus.isBatteryReady(context), "autoStart", autoStart, "reason", reason);
            new BackendApi(context).send("/api/connection/permissions", "POST", token, body, json -> json);
        } catch (Exception e) {
            android.util.Log.w("Permissions", "Could not report permission state", e);
        }
    }
}

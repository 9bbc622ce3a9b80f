/*
 * A single Runnable that performs one of three background jobs, chosen by mode, using a context
 * and a reason string. Mode 0 dismisses the app-block overlay and logs what was unlocked. Mode 1
 * fetches app block rules from the backend, then either caches them or suspends local rules. Any
 * other mode sends an install-state report, then takes at most one queued report request under
 * InstallStateReporter.lock and schedules it. Modes other than 0 clear a shared in-progress flag
 * in finally blocks, so the flag is reset even when the work throws.
 */
package unnamed;

import kotlin.Pair;
import android.content.Context;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTask3 implements Runnable {
    public final int mode;
    public final Context context;
    public final String reason;

    public BackgroundTask3(int i, Context context, String str) {
        this.mode = i;
        this.context = context;
        this.reason = str;
    }

    @Override
    public final void run() {
        List list = null;
        Pair queuedReport = null;
        switch (this.mode) {
            case 0: {
                Context applicationContext = this.context.getApplicationContext();
                AppBlockOverlay.dismissOverlay(applicationContext);
                DiagnosticLogger.INSTANCE.info("AppBlocks", "Overlay dismissed because " + this.reason + " was unlocked");
                return;
            }
            case 1: {
                Context context = this.context;
                String reason = this.reason;
                AtomicBoolean refreshInProgress = AppBlockRules.refreshInProgress;
                try {
                    try {
                        BackendApi backendApi = new BackendApi(context);
                        // Sends a GET to the app blocks endpoint, tagged with the reason, and maps
                        // the response through ResponseMapper2 mode 15.
                        Result2 sendRequest = backendApi.send("/api/apps/blocks", "GET", reason, null, new ResponseMapper2(backendApi, 15));
                        String code = sendRequest.code;
                        String message = sendRequest.message;
                        if (sendRequest.success) {
                            AppBlocksState appBlocksState = (AppBlocksState) sendRequest.value;
                            if (appBlocksState != null) {
                                list = appBlocksState.incoming;
                            }
                            // A successful response that has no state, or no incoming list, still
                            // caches an empty list rather than skipping the cache step.
                            AppBlockRules.cacheIncomingRules(context, list == null ? EmptyList.INSTANCE : list);
                        } else {
                            // Local rules are suspended when the code is premium_required, when
                            // the premium state disallows refresh, or when the message starts with
                            // "premium" or "another device" (case-insensitive). Any other failure
                            // only reports the message, or a default text, and returns with local
                            // rules untouched.
                            if (!code.equalsIgnoreCase("premium_required")) {
                                PremiumState premiumState = sendRequest.premium;
                                if ((premiumState == null || PremiumState.allowsRefresh(premiumState))
                                        && !StringUtils.startsWith(message, "premium", true)
                                        && !StringUtils.startsWith(message, "another device", true)) {
                                    DiagnosticLogger.report("AppBlocks", StringUtils.isEmpty(message) ? "Could not refresh app block rules" : message);
                                    return;
                                }
                            }
                            // The suspend tag uses the code, falling back to the message when the
                            // code is empty. For example, code "" and message "Premium expired"
                            // give "app_blocks_refresh:Premium expired".
                            AppBlockRules.suspendLocalRules(context, "app_blocks_refresh:" + (StringUtils.isEmpty(code) ? message : code));
                        }
                    } catch (Throwable th) {
                        // Any throwable, including one from the network call, is logged as a
                        // warning and swallowed, and the finally block still resets the flag.
                        DiagnosticLogger.INSTANCE.warn("AppBlocks", "App block refresh failed", th);
                    }
                } finally {
                    refreshInProgress.set(false);
                }
                return;
            }
            default: {
                Context context2 = this.context;
                String str4 = this.reason;
                try {
                    InstallStateReporter.reportInstallState(context2, str4);
                } finally {
                    // Under the lock, the in-flight flag is cleared. A non-empty pending reason is
                    // taken together with its force flag, and both pending fields are reset, so
                    // each queued request is handed on once.
                    Object lock = InstallStateReporter.lock;
                    synchronized (lock) {
                        InstallStateReporter.reportInFlight = false;
                        String pending = InstallStateReporter.pendingReason;
                        if (StringUtils.isEmpty(pending)) {
                            pending = null;
                        }
                        if (pending != null) {
                            boolean force = InstallStateReporter.pendingForce;
                            InstallStateReporter.pendingReason = "";
                            InstallStateReporter.pendingForce = false;
                            queuedReport = new Pair(pending, Boolean.valueOf(force));
                        }
                    }
                    if (queuedReport != null) {
                        // Scheduling happens outside the lock, using the reason and force flag
                        // captured inside it.
                        InstallStateReporter.scheduleReport(context2, (String) queuedReport.getFirst(), (Boolean) queuedReport.getSecond());
                    }
                    // When nothing was queued, the in-flight flag is cleared again under the lock.
                    synchronized (lock) {
                        if (queuedReport == null) {
                            InstallStateReporter.reportInFlight = false;
                        }
                    }
                }
                return;
            }
        }
    }
}

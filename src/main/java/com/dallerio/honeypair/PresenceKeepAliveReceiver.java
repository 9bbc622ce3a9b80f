/*
 * Decides on each broadcast whether presence jobs keep running. They are cancelled when usage
 * access is missing or not ready, or when the screen is not interactive. Otherwise the presence
 * job and its check are scheduled.
 */
package com.dallerio.honeypair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import unnamed.DiagnosticLogger;
import unnamed.HoneyPairHelper;
import unnamed.PresenceJobScheduler;
import unnamed.UsageAccessChecks;

public final class PresenceKeepAliveReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!UsageAccessChecks.hasUsageAccess(context) || !UsageAccessChecks.isUsageStatsReadable(context)) {
            PresenceJobScheduler.cancel(context);
        } else {
            final var powerManager = context.getSystemService(PowerManager.class);
            if (powerManager == null || !powerManager.isInteractive()) {
                PresenceJobScheduler.cancel(context);
            } else {
                // From API 31, if the monitor is not running and no activity is started or
                // resumed, a rolling heartbeat is enqueued and nothing is scheduled.
                if (!PresenceMonitorService.isRunning && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && HoneyPairApp.startedActivities.get() <= 0 && HoneyPairApp.resumedActivities.get() <= 0) {
                    DiagnosticLogger.INSTANCE.info("UsageAccess", "Deferred keep-alive start; app is not foreground");
                    final var helper = HoneyPairHelper.variantTwo;
                    final var appContext = context.getApplicationContext();
                    helper.enqueueRollingHeartbeat(appContext, false);
                    return;
                }
                PresenceJobScheduler.schedule(context);
                PresenceJobScheduler.scheduleCheck(context);
            }
        }
    }
}

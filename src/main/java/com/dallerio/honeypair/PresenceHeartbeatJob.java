package com.dallerio.honeypair;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.PowerManager;

import unnamed.AllowedSet;
import unnamed.BackendApi;
import unnamed.DiagnosticLogger;
import unnamed.HoneyPairHelper;
import unnamed.Result2;

/**
 * The background presence heartbeat (HoneyPairHelper.enqueueRollingHeartbeat): posts this phone's
 * presence to /api/presence and, when rolling, queues the next one 12 s later; nothing is sent while
 * the screen is off, the user is signed out or the foreground monitor (which publishes then) runs.
 */
public final class PresenceHeartbeatJob extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Context context = getApplicationContext();
        // Token and server calls block, so they run off the main thread.
        new Thread(() -> {
            beat(context, params.getExtras().getBoolean("rolling", true));
            jobFinished(params, false);
        }, "HoneyPairHeartbeat").start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    public static void beat(Context context, boolean rolling) {
        String token = AllowedSet.idToken();
        PowerManager power = context.getSystemService(PowerManager.class);
        if (token.isEmpty() || PresenceMonitorService.isRunning || power == null || !power.isInteractive()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Each heartbeat starts a new epoch, so the partner never takes it for an older snapshot.
        Result2 sent = new BackendApi(context).send("/api/presence", "POST", token,
                PresenceMonitorService.collect(context, now, 1L).toJson(), reply -> reply);
        if (!sent.success) {
            DiagnosticLogger.report("Presence", "Background heartbeat failed: " + sent.message);
        }
        if (rolling) {
            HoneyPairHelper.variantTwo.scheduleHeartbeat(context, PresenceMonitorService.HEARTBEAT_MS, true);
        }
    }
}

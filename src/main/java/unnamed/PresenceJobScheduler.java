package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dallerio.honeypair.PresenceKeepAliveReceiver;
import com.dallerio.honeypair.PresenceMonitorService;

/**
 * The presence jobs PresenceKeepAliveReceiver keeps running: the foreground monitor, and a check
 * that hands the decision back to the receiver every 15 minutes.
 */
public final class PresenceJobScheduler {
    private PresenceJobScheduler() {
    }

    /** Starts the monitor once a partner is saved (as the permission centre does); the check retries. */
    public static void schedule(Context context) {
        if (PrefsHelper.hasPartner(context)) {
            PresenceMonitorStarter.start(context);
        }
    }

    public static void scheduleCheck(Context context) {
        long interval = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
        // Not a wake-up alarm: a sleeping phone is checked when it wakes.
        context.getSystemService(AlarmManager.class).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + interval, interval, checkIntent(context));
    }

    /** Stops the monitor, the check and a background heartbeat. */
    public static void cancel(Context context) {
        context.getSystemService(AlarmManager.class).cancel(checkIntent(context));
        context.stopService(new Intent(context, PresenceMonitorService.class));
        HoneyPairHelper.variantTwo.cancelHeartbeat(context.getApplicationContext());
    }

    static PendingIntent checkIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, PresenceKeepAliveReceiver.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.dallerio.honeypair.PresenceHeartbeatJob;

/** Shared checks on server replies, and the background presence heartbeat (variantTwo). */
public final class HoneyPairHelper {
    // The instance PresenceKeepAliveReceiver asks for the heartbeat work.
    public static final HoneyPairHelper variantTwo = new HoneyPairHelper();
    public static final int HEARTBEAT_JOB_ID = 4119;

    /** Whether the server refused for lack of premium (here or on this device). */
    public static boolean isPremiumRequired(Result2 result) {
        return !result.success && ("premium_required".equalsIgnoreCase(result.code)
                || StringUtils.startsWith(result.message, "premium", true) || StringUtils.startsWith(result.message, "another device", true));
    }

    /**
     * Publishes this phone's presence from a job now, and then every 12 s while the job keeps the
     * chain rolling (when the foreground monitor may not start). replace restarts a heartbeat
     * already waiting; otherwise that one is kept.
     */
    public void enqueueRollingHeartbeat(Context context, boolean replace) {
        if (replace || context.getSystemService(JobScheduler.class).getPendingJob(HEARTBEAT_JOB_ID) == null) {
            scheduleHeartbeat(context, 0L, true);
        }
    }

    /** One heartbeat now that does not roll on (a rolling one waiting is replaced by it). */
    public void enqueueNowHeartbeat(Context context) {
        scheduleHeartbeat(context, 0L, false);
    }

    public void scheduleHeartbeat(Context context, long delayMs, boolean rolling) {
        PersistableBundle extras = new PersistableBundle();
        extras.putBoolean("rolling", rolling);
        context.getSystemService(JobScheduler.class).schedule(new JobInfo.Builder(HEARTBEAT_JOB_ID,
                new ComponentName(context, PresenceHeartbeatJob.class)).setMinimumLatency(delayMs).setExtras(extras)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
    }

    public void cancelHeartbeat(Context context) {
        context.getSystemService(JobScheduler.class).cancel(HEARTBEAT_JOB_ID);
    }
}

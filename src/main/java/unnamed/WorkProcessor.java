package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

/** WorkManager's processor state: running work by WorkSpec id, the part moved to the foreground, and the wake lock held for it. */
public final class WorkProcessor {
    public static final String TAG = Logger2.tagWithPrefix("Processor");
    public final Object lock = new Object();
    public final Context context;
    public final Map<String, WorkSpecRecord> workRecords = new HashMap<>();
    public final Map<String, WorkSpecRecord> foregroundWork = new HashMap<>();
    // Held while any work runs in the foreground.
    public PowerManager.WakeLock wakeLock;

    public WorkProcessor(Context context) {
        this.context = context;
    }
}

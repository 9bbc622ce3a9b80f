/*
 * Creates wake locks tagged with a WorkManager prefix and records each lock's tag in the shared
 * WakeLockTags map.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocks {
    public static final String TAG = Logger2.tagWithPrefix("WakeLocks");

    public static final PowerManager.WakeLock createWakeLock(Context context, String tag) {
        context.getClass();
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
        if (powerManager == null) throw new NullPointerException(
                "null cannot be cast to non-null type android.os.PowerManager");
        String lockTag = "WorkManager: ".concat(tag);
        // Level 1 is PowerManager.PARTIAL_WAKE_LOCK; the lock is created but not acquired here.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, lockTag);
        // The tag map is written under WakeLockTags.lock so concurrent creations do not race.
        synchronized (WakeLockTags.lock) {
            String put = (String) WakeLockTags.tags.put(wakeLock, lockTag);
        }
        wakeLock.getClass();
        return wakeLock;
    }
}

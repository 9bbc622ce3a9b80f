package unnamed;

import android.os.SystemClock;

/** Measures time since its last reset. */
public final class AdjustmentTimer {
    public long resetAt = SystemClock.elapsedRealtime();

    public void reset() {
        resetAt = SystemClock.elapsedRealtime();
    }
}

/*
 * Converts the time since a SystemClock.elapsedRealtimeNanos reading into milliseconds as a
 * double.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ElapsedTime
{
    public static final int ZERO;
    public static final double NANOS_TO_MILLIS;
    
    /**
     * Example: a start 2,500,000 ns ago gives 2.5.
     */
    public static double elapsedMillis(final long n) {
        return (SystemClock.elapsedRealtimeNanos() - n) * ElapsedTime.NANOS_TO_MILLIS;
    }
    
    static {
        ZERO = 0;
        NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);
    }
}

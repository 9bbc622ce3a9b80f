package unnamed

import android.os.SystemClock

// A moment taken when it is made: wall-clock time and the monotonic clock, both in microseconds.
class TimePoint {
    @JvmField val wallMicros = System.currentTimeMillis() * 1000L
    @JvmField val elapsedMicros = SystemClock.elapsedRealtimeNanos() / 1000L
}

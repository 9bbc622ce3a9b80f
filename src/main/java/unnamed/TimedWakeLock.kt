package unnamed

import android.os.PowerManager

// A counted wake lock that is force-released when its timeout runs out (a TaggedRunnable of tag 29).
class TimedWakeLock(@JvmField val wakeLock: PowerManager.WakeLock, @JvmField val tag: String) {
    @JvmField val lock = Any()
    @JvmField var count = 0

    fun isHeld(): Boolean = wakeLock.isHeld

    fun release() {
        synchronized(lock) {
            if (count > 0) count--
            if (count == 0 && wakeLock.isHeld) wakeLock.release()
        }
    }

    fun releaseAll() {
        synchronized(lock) {
            count = 0
            while (wakeLock.isHeld) wakeLock.release()
        }
    }
}

package unnamed

import android.os.Handler

// A connection closed after a minute without activity; a TaggedRunnable of tag 12 checks it.
class IdleConnection(@JvmField val handler: Handler) {
    @JvmField var idleTask: Runnable? = null
    @JvmField var lastActivityAt = System.currentTimeMillis()
    @JvmField var closeReason: String? = null

    fun isOpen(): Boolean = closeReason == null

    fun close(reason: String) {
        closeReason = reason
        idleTask?.let { handler.removeCallbacks(it) }
        idleTask = null
    }

    fun scheduleIdleCheck() {
        val task = TaggedRunnable(this, 12)
        idleTask = task
        handler.postDelayed(task, 60000L)
    }
}

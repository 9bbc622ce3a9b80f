package unnamed

// Actions queued to run together later; a TaggedRunnable of tag 8 runs them.
class ActionQueue {
    @JvmField val pending = ArrayList<Runnable>()
    @JvmField var allowStateLoss = false

    /** Runs every queued action, including ones queued meanwhile; true when any ran. */
    fun runPending(allowStateLoss: Boolean): Boolean {
        this.allowStateLoss = allowStateLoss
        var ran = false
        while (true) {
            val batch = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
            if (batch.isEmpty()) return ran
            batch.forEach { it.run() }
            ran = true
        }
    }
}

package unnamed

// A task that tells its owner when it has finished; a TaggedRunnable of tag 15 tells it.
class PendingTask(@JvmField val owner: Owner) {
    fun interface Owner {
        fun onFinished(task: PendingTask)
    }
}

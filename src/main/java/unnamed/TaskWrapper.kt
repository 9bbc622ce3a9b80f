package unnamed

// Holds the task that a TaggedRunnable of tag 14 or 18 runs.
class TaskWrapper(@JvmField val inner: Any)

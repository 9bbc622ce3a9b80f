package unnamed

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

// A phantom reference carrying the action to run once its referent has been collected.
class TrackedRef(referent: Any, queue: ReferenceQueue<Any>, @JvmField val action: Runnable) : PhantomReference<Any>(referent, queue)

// Runs the action of each tracked reference whose referent is gone; a TaggedRunnable of tag 0 drains the queue.
class RefCleaner {
    @JvmField val queue = ReferenceQueue<Any>()

    fun clean(ref: TrackedRef) {
        ref.clear()
        ref.action.run()
    }
}

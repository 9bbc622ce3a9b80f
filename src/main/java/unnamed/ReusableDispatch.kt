package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

/**
 * A continuation with a slot where a ResumableContinuation can be parked for reuse
 * (AppUtils.claimReusableContinuation).
 */
abstract class ReusableDispatch : Continuation<Any?> {
    @Volatile
    @JvmField
    var reusable: Any? = null

    companion object {
        @JvmField
        val reusableUpdater: AtomicReferenceFieldUpdater<ReusableDispatch, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ReusableDispatch::class.java, Any::class.java, "reusable")
    }
}

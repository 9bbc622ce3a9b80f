package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * A continuation the suspending helpers of AppUtils park on: resumed once (by a timer or a close
 * callback) or failed when its coroutine's Job is cancelled. [mode] 1 is a fresh one, 2 one built
 * where a reusable one could not be claimed. [delegate] is the intercepted caller.
 */
class ResumableContinuation(@JvmField val mode: Int, @JvmField val delegate: Continuation<*>) : Continuation<Any?> {
    // UNDECIDED until either awaitResult (suspends) or resumeWith (result ready) gets there first.
    @Volatile
    @JvmField
    var decision: Int = UNDECIDED

    // ActiveState.INSTANCE until resumed, then a CompletedState holding the value or a FailedState.
    @Volatile
    @JvmField
    var state: Any? = ActiveState.INSTANCE

    private var parentHandle: DisposableHandle? = null

    val continuationContext: CoroutineContext
        get() = delegate.context

    override val context: CoroutineContext
        get() = delegate.context

    /** Fails this continuation with the cause when its coroutine's Job starts cancelling. */
    @OptIn(InternalCoroutinesApi::class)
    fun setupCancellation() {
        val job = context[Job] ?: return
        parentHandle = job.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
            if (cause != null) resumeWith(Result.failure(cause))
        }
    }

    override fun resumeWith(result: Result<Any?>) {
        val outcome = result.fold({ it }, { FailedState(it, false) })
        // Only the first resume counts; a later timer or cancellation finds the state completed.
        if (!stateUpdater.compareAndSet(this, ActiveState.INSTANCE, CompletedState(outcome, null))) return
        detachFromParent()
        // The caller has not suspended yet: awaitResult returns the outcome directly.
        if (decisionUpdater.compareAndSet(this, UNDECIDED, RESUMED)) return
        @Suppress("UNCHECKED_CAST")
        (delegate as Continuation<Any?>).resumeWith(result)
    }

    /** COROUTINE_SUSPENDED if not resumed yet; otherwise the value, or the failure thrown. */
    fun awaitResult(): Any? {
        if (decisionUpdater.compareAndSet(this, UNDECIDED, SUSPENDED)) return COROUTINE_SUSPENDED
        val outcome = (state as CompletedState).result
        if (outcome is FailedState) throw outcome.cause
        return outcome
    }

    /** Stops listening for the Job's cancellation. */
    fun detachFromParent() {
        parentHandle?.dispose()
        parentHandle = null
    }

    companion object {
        const val UNDECIDED = 536870911
        const val SUSPENDED = 1
        const val RESUMED = 2

        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<ResumableContinuation, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ResumableContinuation::class.java, Any::class.java, "state")

        @JvmField
        val decisionUpdater: AtomicIntegerFieldUpdater<ResumableContinuation> =
            AtomicIntegerFieldUpdater.newUpdater(ResumableContinuation::class.java, "decision")
    }
}

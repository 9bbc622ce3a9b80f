package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.Job

/**
 * One run of AppUtils.runWithTimeout: the block's continuation and the timer's task. Its own
 * Job (a child of the caller's) is cancelled with a TimeoutError when the time runs out, which
 * cancels what the block waits on.
 */
class TimedCoroutine(@JvmField val timeoutMillis: Long, @JvmField val outer: Continuation<Any?>) :
    Continuation<Any?>, Runnable {
    @JvmField
    val job = Job(outer.context[Job])

    // ActiveState.INSTANCE until the block finishes or the timer fires; then the final state.
    private val finalState = AtomicReference<Any?>(ActiveState.INSTANCE)

    /** The context the block runs in: the caller's, with this run's Job. */
    val scopeContext: CoroutineContext = outer.context + job

    override val context: CoroutineContext
        get() = scopeContext

    /**
     * Settles the block's [result] (a value or a FailedState) unless the timer came first, and
     * returns the state that stands: a CompletedState with the value, or a FailedState.
     */
    fun completeOnce(result: Any?): Any? {
        val state = if (result is FailedState) result else CompletedState(result, null)
        val won = finalState.compareAndSet(ActiveState.INSTANCE, state)
        job.complete()
        return if (won) state else finalState.get()
    }

    /** The timer: ends the run with a TimeoutError if the block has not finished. */
    override fun run() {
        val timeout = TimeoutError("Timed out waiting for $timeoutMillis ms", this)
        if (finalState.compareAndSet(ActiveState.INSTANCE, FailedState(timeout, false))) {
            job.cancel(timeout)
        }
    }

    /** The block finished after suspending: the caller resumes with the same outcome rules. */
    override fun resumeWith(result: Result<Any?>) {
        val state = completeOnce(result.fold({ it }, { FailedState(it, false) }))
        val outcome =
            if (state is FailedState && (state.cause !is TimeoutError || (state.cause as TimeoutError).coroutine !== this)) {
                Result.failure(state.cause)
            } else {
                // This run's own timeout came after the block's outcome: the block's outcome wins.
                result
            }
        outer.intercepted().resumeWith(outcome)
    }
}

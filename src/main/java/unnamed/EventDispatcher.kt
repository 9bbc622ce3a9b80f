package unnamed

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle

/** Runs the timers of AppUtils.delayMillis and runWithTimeout on a scheduler. */
open class EventDispatcher(private val scheduler: ScheduledExecutorService) {
    /** Resumes [continuation] with Unit after [timeMillis]. */
    open fun resumeAfter(timeMillis: Long, continuation: ResumableContinuation) {
        scheduler.schedule({ continuation.resumeWith(Result.success(Unit)) }, timeMillis, TimeUnit.MILLISECONDS)
    }

    /** Runs [block] after [timeMillis] unless the returned handle is disposed first. */
    open fun scheduleTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        val future = scheduler.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        return DisposableHandle { future.cancel(false) }
    }
}

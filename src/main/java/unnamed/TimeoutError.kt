package unnamed

import java.util.concurrent.CancellationException

/** The time limit of AppUtils.runWithTimeout ran out; [coroutine] is the timed run it ended, if any. */
class TimeoutError(message: String, @JvmField @Transient val coroutine: TimedCoroutine?) : CancellationException(message)

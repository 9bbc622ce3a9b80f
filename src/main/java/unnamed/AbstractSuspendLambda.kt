package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

typealias Continuation2 = Continuation<Any?>
typealias BinaryFunction = Function2<Any?, Any?, Any?>
typealias ScopeHandle = kotlinx.coroutines.CoroutineScope

/**
 * A suspend lambda of [arity] arguments written by hand (Kotlin code can't extend the standard
 * library's own, which is internal): resuming runs [invokeSuspend] with the result (a failure as
 * [Failure]) and, unless it suspended again, completes [completion] with what it returned or threw.
 */
abstract class AbstractSuspendLambda(val arity: Int, val completion: Continuation2?) : Continuation2 {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(value: Any?, completion: Continuation2): Continuation2

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.fold({ it }, { Failure(it) }))
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

/** Rethrows a result that [AbstractSuspendLambda] handed over as a [Failure]. */
object ResultChecks {
    fun throwIfFailure(result: Any?) {
        if (result is Failure) throw result.exception
    }
}

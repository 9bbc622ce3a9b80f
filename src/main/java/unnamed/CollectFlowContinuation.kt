/*
 * Runs as a two-mode suspend lambda over a FlowCache. Kind 0 collects the owner's source flow into
 * a LatestValueCollector built on owner.latest, and kind 1 suspends until the flow yields a value,
 * then returns it. invoke casts its two arguments, builds a fresh instance through create and
 * starts it with invokeSuspend(Unit). label records whether the single suspension point has been
 * passed, so a resume with label 1 only rethrows a failed result and finishes.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CollectFlowContinuation(val owner: FlowCache, completion: Continuation2?, val kind: Int) : AbstractSuspendLambda(2, completion),
    BinaryFunction {
    var label = 0

    /**
     * value is ignored. owner and kind are copied into a new instance whose label starts at 0, so
     * every invocation runs from the top.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        when (kind) {
            0 -> return CollectFlowContinuation(owner, completion, 0)
            else -> return CollectFlowContinuation(owner, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as ScopeHandle
        val completion = p2 as Continuation2
        return (create(scope, completion) as CollectFlowContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                // label 0 is the first entry and label 1 is a resume after collect suspended. Any
                // other label reports a state error.
                if (label != 0) {
                    if (label != 1) {
                        Failures.stateError("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    val flow = owner.source.flow()
                    val latest: AtomicReference<*> = owner.latest
                    val collector = LatestValueCollector(latest)
                    // label is set before calling collect so that, if collect suspends, the later
                    // resume takes the label-1 branch instead of collecting a second time.
                    label = 1
                    if (FlowOps.collect(flow, collector, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                var any = result
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwIfFailure(result)
                    } else {
                        Failures.stateError("call to 'resume' before 'invoke' with coroutine")
                        any = null
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    val flow = owner.source.flow()
                    label = 1
                    // The awaited value is returned unchanged. COROUTINE_SUSPENDED passes through
                    // to tell the caller the lambda has suspended.
                    any = FlowOps.awaitValue(flow, this)
                    if (any === suspended) {
                        any = suspended
                    }
                }
                return any
            }
        }
    }
}

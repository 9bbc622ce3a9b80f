/*
 * Holds the state of one suspended flow collection. The fields keep values across a suspension,
 * and invokeSuspend calls collect again with itself so the call picks up where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

public final class CollectingContinuation extends ContinuationImpl {
    public final Flow flow;
    public Flow sourceFlow;
    public Emitter collector;
    public Object result;
    public int label;
    public CollectState owner;

    public CollectingContinuation(Flow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        // The null collector argument works only because this continuation is passed; collect
        // reads its saved state from the continuation instead.
        return flow.collect(null, this);
    }
}

/*
 * Holds the state of a suspended call that awaits a flow's first value, keeping the collector, the
 * flow reference and the resumed result between suspensions.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class SuspendingCall extends ContinuationImpl {
    public FlowCollector collector;
    public Ref.ObjectRef flow;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so the callee reuses this object instead of
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        return FlowKt.first(null, this);
    }

    public SuspendingCall(Continuation continuation2) {
        super(continuation2);
    }
}

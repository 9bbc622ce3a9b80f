package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;

/** The suspend step of SuspendContinuation: emits every value of a flow to an Emitter. */
public final class FlowEmitter {
    public static Object resume(Emitter owner, Flow flow, boolean started, Continuation completion) {
        SuspendContinuation state;
        // A resumed call comes back with its own continuation, sign bit set.
        if (completion instanceof SuspendContinuation && (((SuspendContinuation) completion).labelBits & Integer.MIN_VALUE) != 0) {
            state = (SuspendContinuation) completion;
            state.labelBits -= Integer.MIN_VALUE;
        } else {
            state = new SuspendContinuation(completion);
        }
        ResultKt.throwOnFailure(state.result);
        // Label 1: the collection already ran to its suspension and has now finished.
        if (state.labelBits == 0) {
            state.owner = owner;
            state.flow = flow;
            state.started = true;
            state.labelBits = 1;
            if (flow.collect(owner::emit, state) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}

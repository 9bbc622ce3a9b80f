/*
 * Holds the state of a suspended call to AppUtils.awaitProducerClose, keeping its scope and result
 * across the suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendStep extends ContinuationImpl {
    public CoroutineScope owner;
    public Object result;
    public int label;

    public SuspendStep(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        // Passes null arguments and this continuation. On re-entry the callee reads its saved
        // state from the continuation.
        return AppUtils.awaitProducerClose(null, null, this);
    }
}

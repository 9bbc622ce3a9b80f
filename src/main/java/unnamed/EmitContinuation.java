/*
 * Holds the suspended state of Emitter.emit as a Kotlin coroutine continuation, and re-enters emit
 * with itself when the coroutine resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Emitter collector;
    public Object value;
    public int labelState;
    public Object pending;
    public final Emitter flow;

    public EmitContinuation(Emitter flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit is set in the label before re-entering emit, so emit can tell it is
        // resuming.
        this.labelState |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}

/*
 * Saved frame for a suspended DiagnosticsCollector.collect call. The public fields carry its
 * iteration state between suspensions, and resuming stores the result and re-enters collect with
 * this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;

public final class CoroutineContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Map resultMap;
    public DiagnosticsSource target;
    public Map stateMap;
    public Object current;
    public Object result;
    public final DiagnosticsCollector owner;
    public int label;

    public CoroutineContinuation(DiagnosticsCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the low bits that hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(this);
    }
}

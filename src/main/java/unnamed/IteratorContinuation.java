/*
 * Holds the suspended state of a coroutine that joins jobs, keeping iterator, result and label
 * between suspensions. invokeSuspend stores the resumed value, sets the label's sign bit and calls
 * joinAll again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.AwaitKt;

import java.util.Collection;
import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
	public Iterator iterator;
	public Object result;
	public int label;

	public IteratorContinuation(Continuation continuation2) {
		super(continuation2);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return AwaitKt.joinAll((Collection) null, this);
	}
}

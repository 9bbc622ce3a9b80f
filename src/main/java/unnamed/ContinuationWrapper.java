/*
 * Wraps a CancellableContinuationImpl so a waiter on a SuspendingMutex can be resumed, forwarding
 * most calls to the wrapped continuation. runSuspended tries the resume with a cancellation
 * handler that unlocks the mutex. On success it clears the mutex's OWNER field and returns the
 * resume token, which completeWith then passes to completeResume.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Waiter;
import kotlinx.coroutines.internal.Segment;

public final class ContinuationWrapper implements OwnedContinuation, Waiter {
    public final SuspendingMutex owner;
    public final CancellableContinuationImpl delegate;

    public ContinuationWrapper(SuspendingMutex mutex, CancellableContinuationImpl continuation) {
        this.owner = mutex;
        this.delegate = continuation;
    }

    @Override
    public final void invokeOnCancellation(Segment segment, int i) {
        this.delegate.invokeOnCancellation(segment, i);
    }

    @Override
    public final Object runSuspended(Object obj, CancelHandler handler) {
        Unit unit = (Unit) obj;
        SuspendingMutex mutex = this.owner;
        UnlockOnCancel onCancel = new UnlockOnCancel(mutex, this);
        // tryResume yields null when the continuation can no longer be resumed. In that case OWNER
        // is left untouched and null is returned to the caller.
        Object token = this.delegate.tryResume(unit, null, onCancel);
        if (token != null) {
            SuspendingMutex.OWNER.set(mutex, null);
        }
        return token;
    }

    @Override
    public final void completeWith(Object obj) {
        this.delegate.completeResume(obj);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}

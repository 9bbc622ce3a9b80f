package unnamed;

import kotlin.coroutines.Continuation;

/** A continuation a SuspendingMutex waiter resumes: resumed once for the lock, then completed with its token. */
public interface OwnedContinuation extends Continuation {
    // A resume token, or null when the continuation was cancelled first.
    Object runSuspended(Object value, CancelHandler handler);

    void completeWith(Object token);
}

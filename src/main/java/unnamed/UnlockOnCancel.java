package unnamed;

import kotlin.Unit;

/** Gives the lock back when the waiter it was handed to was cancelled after being resumed. */
public final class UnlockOnCancel implements CancelHandler {
    public final SuspendingMutex mutex;
    public final ContinuationWrapper waiter;

    public UnlockOnCancel(SuspendingMutex mutex, ContinuationWrapper waiter) {
        this.mutex = mutex;
        this.waiter = waiter;
    }

    @Override
    public Unit invoke(Throwable cause) {
        SuspendingMutex.OWNER.set(mutex, null);
        mutex.unlock(null);
        return Unit.INSTANCE;
    }
}

package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

/**
 * run does nothing. Instances carry an exclusive owner thread, set through setOwnerThread, and
 * describe themselves by their delegate.
 */
public final class ExclusiveRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final DelegateTask delegate;

    public ExclusiveRunnable(DelegateTask delegate) {
        this.delegate = delegate;
    }

    public static void setOwnerThread(ExclusiveRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}

package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.sync.MutexImpl;

/** kotlinx's mutex with the owner of its lock kept where its ContinuationWrapper waiters reach it. */
public final class SuspendingMutex extends MutexImpl {
    public static final AtomicReferenceFieldUpdater<SuspendingMutex, Object> OWNER = AtomicReferenceFieldUpdater.newUpdater(SuspendingMutex.class, Object.class, "owner");

    public volatile Object owner;

    public SuspendingMutex(boolean locked) {
        super(locked);
    }
}

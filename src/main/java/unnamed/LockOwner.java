package unnamed;

/** Owns the lock its ModelRepository is guarded by. */
public final class LockOwner {
    public final Object lock = new Object();
}

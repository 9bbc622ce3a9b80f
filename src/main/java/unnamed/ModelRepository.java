package unnamed;

/** Holds a callback guarded by its owner's lock; TaskCallable's last mode drops the callback. */
public final class ModelRepository {
    public final LockOwner owner;
    public Object callback;

    public ModelRepository(LockOwner owner) {
        this.owner = owner;
    }
}

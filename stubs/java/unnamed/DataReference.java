package unnamed;

/** Stand-in for a Realtime Database reference: a path in RealtimeDatabase's tree. */
public final class DataReference {
    public final RealtimeDatabase repo;
    public final String path;

    public DataReference(RealtimeDatabase repo, String path) {
        this.repo = repo;
        this.path = path;
    }

    public DataReference child(String name) {
        return new DataReference(repo, path + "/" + name);
    }

    /** Stores maps, lists, strings, numbers and booleans as given; null removes the node. The write is done when this returns. */
    public com.google.android.gms.tasks.Task<Void> setValue(Object value) {
        repo.write(path, value);
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    // A plain reference's query: all data at its path in the default order.
    public QuerySpec getSpec() {
        return QuerySpec.forPath(new DataNodeHolder(path));
    }

    // The whole tree is in memory, so every node is always synced.
    public void keepSynced(boolean keep) {
    }

    public ValueListener addListener(ValueListener listener) {
        repo.listen(path, listener);
        return listener;
    }

    public void removeListener(ValueListener listener) {
        repo.unlisten(listener);
    }
}

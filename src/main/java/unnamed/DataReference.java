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

    /** Stores maps, lists, strings, numbers and booleans as given; null removes the node. */
    public void setValue(Object value) {
        repo.write(path, value);
    }

    public ValueListener addListener(ValueListener listener) {
        repo.listen(path, listener);
        return listener;
    }

    public void removeListener(ValueListener listener) {
        repo.unlisten(listener);
    }
}

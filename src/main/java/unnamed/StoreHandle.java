package unnamed;

/** A handle on a UriStore (AsyncStep kinds 1 and 3). */
public final class StoreHandle {
    public final UriStore store;

    public StoreHandle(UriStore store) {
        this.store = store;
    }
}

package unnamed;

/** The number SyncTree gives a filtered query while it is kept synced. */
public final class QueryTag {
    public final long id;

    public QueryTag(long id) {
        this.id = id;
    }
}

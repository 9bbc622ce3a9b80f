package unnamed;

/** Default nodes of the database client: the priority of a node parsed without one. */
public final class Constants {
    public static final SnapshotNode DEFAULT_PRIORITY = ValueNode.EMPTY;
    public static final SnapshotNode DEFAULT_NODE_KIND = DEFAULT_PRIORITY;
}

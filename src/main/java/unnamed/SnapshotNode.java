package unnamed;

/** A node of database data, as operations and write sources pass it on. */
public interface SnapshotNode {
    // The node under the child named key.
    SnapshotNode getChild(StringCodec key);

    // The node's data as a plain value (null when empty).
    Object getValue();
}

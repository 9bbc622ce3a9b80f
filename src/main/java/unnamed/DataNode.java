package unnamed;

/** A data node with the index its children are ordered by. */
public final class DataNode {
    public final SnapshotNode node;
    public final IndexNode index;

    public DataNode(SnapshotNode node, IndexNode index) {
        this.node = node;
        this.index = index;
    }
}

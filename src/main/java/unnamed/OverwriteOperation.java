/*
 * One overwrite step that carries a source, a path and a snapshot, stored by PendingStep as input
 * and output. next walks one level down toward the target: while the path is non-empty it drops
 * the path's front segment and keeps the snapshot. Once the path is empty, it applies to the
 * snapshot's child at the given key.
 */
package unnamed;

public final class OverwriteOperation extends PendingStep {
    public final SnapshotNode snapshot;

    public OverwriteOperation(OperationSource source, DataNodeHolder path, SnapshotNode snapshotNode) {
        super(1, source, path);
        this.snapshot = snapshotNode;
    }

    @Override
    public final PendingStep next(StringCodec childKey) {
        // An empty path means this node is the target itself, so the step moves to the child
        // snapshot under childKey with an empty path.
        if (((DataNodeHolder) this.output).isEmpty()) {
            return new OverwriteOperation((OperationSource) this.input, DataNodeHolder.EMPTY, this.snapshot.getChild(childKey));
        }
        return new OverwriteOperation((OperationSource) this.input, ((DataNodeHolder) this.output).popFront(), this.snapshot);
    }

    @Override
    public final String toString() {
        return String.format("Overwrite { path=%s, source=%s, snapshot=%s }", new Object[]{(DataNodeHolder) this.output, (OperationSource) this.input, this.snapshot});
    }
}

package unnamed;

/** A view of pending writes at one path (MappedSource): narrowed to a child, or built to a node. */
public abstract class ListHolder {
    public abstract ListHolder rebind(StringCodec key);

    public abstract SnapshotNode build();
}

package unnamed;

/** Orders children by the value each holds at a child path. */
public final class PathIndex implements IndexNode {
    public final DataNodeHolder path;

    public PathIndex(DataNodeHolder path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PathIndex && path.equals(((PathIndex) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}

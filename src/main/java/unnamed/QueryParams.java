package unnamed;

import java.util.Objects;

/** A query's filter and order: a limit, start and end bounds (value and key name), view type and index. */
public final class QueryParams {
    public static final QueryParams DEFAULT = new QueryParams();
    public Integer limit;
    public SnapshotNode startNode;
    public StringCodec startName;
    public SnapshotNode endNode;
    public StringCodec endName;
    // 1 limits from the left (first children), 2 from the right, 0 unset.
    public int viewType;
    public IndexNode index = DefaultIndex.INSTANCE;

    // A bound is compared with children's index values, so it must be a plain value or nothing.
    public static SnapshotNode indexNode(SnapshotNode node) {
        Object value = node.getValue();
        if (value instanceof java.util.Map || value instanceof java.util.List) {
            throw new IllegalArgumentException("A query bound must be a plain value: " + value);
        }
        return node;
    }

    // A bound or a limit leaves children out.
    public boolean isFiltered() {
        return startNode != null || endNode != null || limit != null;
    }

    public boolean loadsAllData() {
        return !isFiltered();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QueryParams)) {
            return false;
        }
        QueryParams p = (QueryParams) o;
        return Objects.equals(limit, p.limit) && Objects.equals(startNode, p.startNode) && Objects.equals(startName, p.startName)
                && Objects.equals(endNode, p.endNode) && Objects.equals(endName, p.endName) && viewType == p.viewType && index.equals(p.index);
    }

    @Override
    public int hashCode() {
        return Objects.hash(limit, startNode, startName, endNode, endName, viewType, index);
    }

    @Override
    public String toString() {
        return "{l=" + limit + ", sp=" + startNode + ", sn=" + startName + ", ep=" + endNode + ", en=" + endName + ", vf=" + viewType + ", i=" + index + "}";
    }
}

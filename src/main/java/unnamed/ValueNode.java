package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

/** Database data as one plain value (map, list, string, number or boolean); EMPTY holds none. */
public final class ValueNode implements SnapshotNode {
    public static final ValueNode EMPTY = new ValueNode(null, null);
    public final Object value;
    // The node's sort priority, itself a node (EMPTY when it has none).
    public final SnapshotNode priority;

    public ValueNode(Object value, SnapshotNode priority) {
        this.value = value;
        this.priority = priority;
    }

    // The node of a value as the server sends it: a map holding ".value" and ".priority" gives both.
    public static ValueNode parse(Object value, SnapshotNode priority) {
        if (value instanceof Map && ((Map) value).containsKey(".value")) {
            Map map = (Map) value;
            return parse(map.get(".value"), map.containsKey(".priority") ? parse(map.get(".priority"), EMPTY) : priority);
        }
        return value == null ? EMPTY : new ValueNode(value, priority);
    }

    @Override
    public Object getValue() {
        return value;
    }

    // Only a map has children; any other value has none under any key.
    @Override
    public SnapshotNode getChild(StringCodec key) {
        return value instanceof Map ? parse(((Map) value).get(key.key), EMPTY) : EMPTY;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueNode && Intrinsics.areEqual(value, ((ValueNode) o).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

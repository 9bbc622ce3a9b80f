package unnamed;

import java.util.List;

/** Applies a database operation to a tree of views (ItemRenderer walks its children). */
public interface RenderEngine {
    // The events the operation raises under tree, given the server node and pending writes there.
    List render(PendingStep operation, BooleanHolder tree, SnapshotNode serverNode, StyleSource writes);
}

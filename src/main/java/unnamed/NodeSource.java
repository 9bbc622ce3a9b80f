package unnamed;

import java.util.ArrayList;

/** The pending writes of a database: the node they make at a path, minus excluded write ids. */
public interface NodeSource {
    SnapshotNode collect(DataNodeHolder path, ArrayList excludedWriteIds);
}

package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A step SyncTree runs in a transaction. Kind 1: a filtered query's answer (tagged) at path; only the
 * children it holds are replaced, the others lie outside its filter. Returns the events.
 */
public final class SyncTreeOperation implements Callable {
    public final SyncTree tree;
    public final QueryTag tag;
    public final DataNodeHolder path;
    public final SnapshotNode node;
    public final int kind;

    public SyncTreeOperation(SyncTree tree, QueryTag tag, DataNodeHolder path, SnapshotNode node, int kind) {
        this.tree = tree;
        this.tag = tag;
        this.path = path;
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Object call() {
        List events = new ArrayList();
        // An untagged query is no longer kept, so its answer is dropped; a leaf answer matched no child.
        if (tag == null || !(node.getValue() instanceof Map)) {
            return events;
        }
        for (Object key : ((Map) node.getValue()).keySet()) {
            StringCodec child = StringCodec.encode(key.toString());
            events.addAll(tree.applyServerOverwrite(path.rebind(child), node.getChild(child)));
        }
        return events;
    }
}

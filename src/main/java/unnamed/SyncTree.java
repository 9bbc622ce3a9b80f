package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Merges server data into RealtimeDatabase's tree and tags the filtered queries kept synced. */
public final class SyncTree {
    public final RealtimeDatabase persistence;
    public final Map<QuerySpec, QueryTag> tags = new HashMap<>();
    public long nextTag = 1;

    public SyncTree(RealtimeDatabase persistence) {
        this.persistence = persistence;
    }

    // A filtered query has a tag while it is kept; one that loads all data needs none.
    public synchronized void keep(QuerySpec query, boolean keep) {
        if (!keep) {
            tags.remove(query);
        } else if (!query.params.loadsAllData() && !tags.containsKey(query)) {
            tags.put(query, new QueryTag(nextTag++));
        }
    }

    public synchronized QueryTag tagForQuery(QuerySpec query) {
        return tags.get(query);
    }

    // The server's node replaces the data at path; the events are the deliveries to listeners.
    public List applyServerOverwrite(DataNodeHolder path, SnapshotNode node) {
        return persistence.applyWrite(path.toString(), node.getValue());
    }
}

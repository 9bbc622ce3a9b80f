package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Realtime Database client: one in-memory tree of maps, lists and plain values,
 * with value listeners called on the main thread when they attach and whenever their node changes.
 */
public final class RealtimeDatabase {
    private static final RealtimeDatabase instance = new RealtimeDatabase();

    public final Map<String, Object> root = new LinkedHashMap<>();
    public final Map<String, List<ValueListener>> listeners = new LinkedHashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Merges data the server sends for queries into the tree (TaskCallback3).
    public final SyncTree syncTree = new SyncTree(this);

    public static RealtimeDatabase getInstance() {
        return instance;
    }

    // There is no socket here: online means ".info/connected" reads true, as the real client reports it.
    public void goOnline() {
        write(".info/connected", Boolean.TRUE);
    }

    public void goOffline() {
        write(".info/connected", Boolean.FALSE);
    }

    // A one-shot read runs on the main thread after the current work, as the client's get() answers.
    public void fetchOnce(Runnable read) {
        mainHandler.post(read);
    }

    public DataReference getReference(String path) {
        return new DataReference(this, path);
    }

    static String[] parts(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : parts(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    void write(String path, Object value) {
        postEvents(applyWrite(path, value));
    }

    // Stores value at path and returns the deliveries due to the listeners on, above and below it.
    @SuppressWarnings("unchecked")
    List<Runnable> applyWrite(String path, Object value) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            String[] keys = parts(path);
            Map<String, Object> node = root;
            for (int i = 0; i < keys.length - 1; i++) {
                Object child = node.get(keys[i]);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    node.put(keys[i], child);
                }
                node = (Map<String, Object>) child;
            }
            if (keys.length == 0) {
                root.clear();
                if (value instanceof Map) {
                    root.putAll((Map<String, Object>) value);
                }
            } else if (value == null) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.put(keys[keys.length - 1], value);
            }
            // A write reaches the listeners on its node, above it and below it.
            String written = String.join("/", keys);
            for (Map.Entry<String, List<ValueListener>> entry : listeners.entrySet()) {
                String at = entry.getKey();
                if (at.isEmpty() || written.isEmpty() || written.equals(at)
                        || written.startsWith(at + "/") || at.startsWith(written + "/")) {
                    for (ValueListener listener : entry.getValue()) {
                        events.add(() -> deliver(listener, at));
                    }
                }
            }
        }
        return events;
    }

    // Runs the deliveries applyWrite returned (each posts to the main thread).
    public void postEvents(List events) {
        for (Object event : events) {
            ((Runnable) event).run();
        }
    }

    // A query kept synced while the client applies server data for it; a filtered one is tagged.
    public void keepQuerySynced(QuerySpec query, boolean keep, boolean internal) {
        syncTree.keep(query, keep);
    }

    // Runs work on the tree as one step: no other read or write comes between.
    public Object runInTransaction(java.util.concurrent.Callable work) {
        synchronized (this) {
            try {
                return work.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    synchronized void listen(String path, ValueListener listener) {
        String at = String.join("/", parts(path));
        List<ValueListener> list = listeners.get(at);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(at, list);
        }
        list.add(listener);
        deliver(listener, at);
    }

    synchronized void unlisten(ValueListener listener) {
        for (List<ValueListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    private void deliver(ValueListener listener, String path) {
        mainHandler.post(() -> {
            boolean attached;
            synchronized (this) {
                List<ValueListener> list = listeners.get(path);
                attached = list != null && list.contains(listener);
            }
            if (attached) {
                listener.onDataChange(new DbSnapshot(path, read(path)));
            }
        });
    }
}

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

    public static RealtimeDatabase getInstance() {
        return instance;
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

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        List<Object[]> calls = new ArrayList<>();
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
                        calls.add(new Object[]{listener, at});
                    }
                }
            }
        }
        for (Object[] call : calls) {
            deliver((ValueListener) call[0], (String) call[1]);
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

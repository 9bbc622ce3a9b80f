package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Crashlytics' custom keys as set so far. */
public final class MapSnapshot {
    public final Map<String, String> keys = new HashMap<>();

    public synchronized Map<String, String> toMap() {
        return Collections.unmodifiableMap(new HashMap<>(keys));
    }
}

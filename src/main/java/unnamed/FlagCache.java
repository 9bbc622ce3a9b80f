package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The flag values set so far, by flag name. */
public final class FlagCache {
    public static final FlagCache INSTANCE = new FlagCache();

    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public Map<String, Object> get() {
        return values;
    }
}

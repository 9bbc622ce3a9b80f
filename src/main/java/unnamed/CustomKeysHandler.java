package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Named flags kept for reports (RunnableTask tag 13). */
public final class CustomKeysHandler {
    public final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    public void setFlag(String key, Boolean value) {
        flags.put(key, value);
    }
}

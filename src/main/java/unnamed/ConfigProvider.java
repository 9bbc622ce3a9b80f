package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Measurement settings: flags by key (off unless set) and the default flag. */
public final class ConfigProvider {
    public final Map<String, Boolean> flags = new HashMap<>();
    public volatile boolean defaultFlag;

    // packageName null reads the app's own setting.
    public boolean getFlag(String packageName, String key) {
        return Boolean.TRUE.equals(flags.get(key));
    }

    public boolean getDefaultFlag() {
        return defaultFlag;
    }
}

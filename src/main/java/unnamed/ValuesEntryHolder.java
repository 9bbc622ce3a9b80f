package unnamed;

import java.util.AbstractMap;
import java.util.Map;

/**
 * The default entry of SettingsMessage2's values map, listed in its message info. The info strings
 * are blank here, so the key and value types are unknown and the entry holds nulls.
 */
public final class ValuesEntryHolder {
    public static final Map.Entry defaultEntry = new AbstractMap.SimpleImmutableEntry(null, null);
}

package unnamed;

import java.util.HashMap;

/** A registry of pending entries by key; callers lock it while they change it. */
public final class ProviderDelegate extends HashMap<String, Object> {
}

package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The fields of a LiteMessage by descriptor: the first ones in an indexed list, the rest in an
 * overflow map kept in key order (entryMap) and reverse order (overflowMap). makeImmutable
 * freezes it by swapping the maps for read-only ones.
 */
public final class HashEntries {
    public final List<Entry> entries = new ArrayList<>();
    public int entryCount;
    public boolean immutable;
    public Map entryMap = new TreeMap();
    public Map overflowMap = new TreeMap(java.util.Collections.reverseOrder());

    public Entry getEntry(int index) {
        return entries.get(index);
    }

    public Set<Map.Entry> overflowEntries() {
        return entryMap.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HashEntries && entries.equals(((HashEntries) o).entries) && entryMap.equals(((HashEntries) o).entryMap);
    }

    @Override
    public int hashCode() {
        return entries.hashCode() * 31 + entryMap.hashCode();
    }

    /** One field: its descriptor and value. */
    public static final class Entry {
        public Object key;
        public Object value;
    }
}

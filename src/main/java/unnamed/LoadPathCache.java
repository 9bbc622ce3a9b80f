package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
    public static final LoadPathEntry EMPTY_ENTRY;
    public final ArrayMapCache converterCache;
    public final AtomicReference cachedValue;

    static {
        EMPTY_ENTRY = new LoadPathEntry(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePathEntry(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new HoneyPairHelper(18), null)), null);
    }

    public LoadPathCache() {
        this.converterCache = new ArrayMapCache(0);
        this.cachedValue = new AtomicReference();
    }

    public final void register(final Class key, final Class key2, final Class key3, LoadPathEntry entry) {
        synchronized (this.converterCache) {
            final ArrayMapCache converterCache = this.converterCache;
            final ClassTripleKey classKey = new ClassTripleKey(key, key2, key3);
            if (entry == null) {
                entry = LoadPathCache.EMPTY_ENTRY;
            }
            converterCache.put(classKey, entry);
        }
    }
}

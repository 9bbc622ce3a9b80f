/*
 * Registers Glide LoadPath entries under a MultiClassKey built from three classes, in an ArrayMap
 * guarded by synchronizing on that map. A null entry is stored as the shared EMPTY_ENTRY, so the
 * map never holds a null value.
 */
package unnamed;

import android.util.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
    public static final LoadPath EMPTY_ENTRY;
    public final ArrayMap converterCache;
    public final AtomicReference cachedValue;

    static {
        // A path over Object classes whose only DecodePath has no decoders and uses the unit
        // transcoder.
        EMPTY_ENTRY = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, UnitTranscoder.get(), null)), null);
    }

    public LoadPathCache() {
        this.converterCache = new ArrayMap();
        this.cachedValue = new AtomicReference();
    }

    public final void register(final Class key, final Class key2, final Class key3, LoadPath entry) {
        synchronized (this.converterCache) {
            final ArrayMap converterCache = this.converterCache;
            final MultiClassKey classKey = new MultiClassKey(key, key2, key3);
            if (entry == null) {
                entry = LoadPathCache.EMPTY_ENTRY;
            }
            // Registering the same three classes again replaces the earlier entry.
            converterCache.put(classKey, entry);
        }
    }
}

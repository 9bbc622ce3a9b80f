package unnamed;

import java.util.Collection;

/** kotlin.collections sizing helper. */
public final class CollectionUtils {
    public static int collectionSizeOrDefault(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}

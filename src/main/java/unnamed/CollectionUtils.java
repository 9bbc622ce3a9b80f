package unnamed;

import java.util.Collection;

/** Collection sizes as kotlin's collections read them. */
public final class CollectionUtils {

    /** The size of a collection, or defaultSize for any other iterable. */
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}

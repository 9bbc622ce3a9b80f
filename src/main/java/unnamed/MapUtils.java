package unnamed;

/** Map sizing and building as kotlin's collections do it. */
public final class MapUtils {

    /** A HashMap capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    /** kotlin's mapOf(vararg pairs): insertion order kept, a later pair wins over an earlier key. */
    public static java.util.Map mapOf(LabeledPair... pairs) {
        java.util.Map map = new java.util.LinkedHashMap(mapCapacity(pairs.length));
        for (LabeledPair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}

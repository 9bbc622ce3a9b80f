package unnamed;

/** Array helpers (kotlin's getOrNull). */
public final class MessageExtractor {
    public static Object elementAt(int index, Object[] items) {
        return index >= 0 && index < items.length ? items[index] : null;
    }
}

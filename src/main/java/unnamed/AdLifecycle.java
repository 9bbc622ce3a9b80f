package unnamed;

/**
 * Message helpers for argument checks.
 */
public abstract class AdLifecycle {
    // Names the index that fell outside 0..size, e.g. "index: 5, size: 3".
    public static String indexMessage(int index, int size, String name) {
        return name + ": " + index + ", size: " + size;
    }
}

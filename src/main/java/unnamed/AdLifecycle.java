package unnamed;

/**
 * Message helpers for argument checks.
 */
public abstract class AdLifecycle {
    // An argument check: a false condition fails with the message.
    public static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    // Names the index that fell outside 0..size, e.g. "index: 5, size: 3".
    public static String indexMessage(int index, int size, String name) {
        return name + ": " + index + ", size: " + size;
    }
}

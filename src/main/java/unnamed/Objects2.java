package unnamed;

/** The lateinit check and the clamps that the callers use (equality is kotlin's Intrinsics.areEqual). */
public final class Objects2 {
    // A lateinit property read before it was set.
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    public static long coerceIn(long value, long min, long max) {
        return clamp(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return clamp(value, min, max);
    }
}

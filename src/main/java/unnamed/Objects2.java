package unnamed;

/** kotlin.jvm.internal.Intrinsics and ranges helpers under the names the callers use. */
public final class Objects2 {
    // A lateinit property read before it was set.
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static void G(String name) {
        throwUninitialized(name);
    }

    public static void throwUninitializedProperty(String name) {
        throwUninitialized(name);
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(Object a, Object b) {
        return equal(a, b);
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

    public static boolean equals(Object a, Object b) {
        return equal(a, b);
    }
}

package unnamed;

/** The throwing helpers of the library copies (null checks, immutable or unsupported calls). */
public final class ProtoLog {
    // A change to a collection or message made immutable.
    public static void throwImmutable() {
        throw new UnsupportedOperationException();
    }

    // A capacity or argument that can't be honoured.
    public static void throwUnreachable() {
        throw new IllegalArgumentException();
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    // A required builder property left null ("Null osRelease").
    public static void i(String message) {
        throw new NullPointerException(message);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}

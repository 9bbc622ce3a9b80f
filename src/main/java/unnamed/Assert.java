package unnamed;

/** Failures the code raises by message (Kotlin's error(), require() and when-exhaustion). */
public final class Assert {
    // A call in the wrong state, as error(message).
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    // A state the data should never reach.
    public static void invalid(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    // A when over every case found none.
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    // A failure the caller reports and then handles (a missing auth token).
    public static void log(String message) {
        android.util.Log.w("HoneyPair", message);
    }

    // A case the code skips after saying why.
    public static void warn(String message) {
        android.util.Log.w("HoneyPair", message);
    }
}

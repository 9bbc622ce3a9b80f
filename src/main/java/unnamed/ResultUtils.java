package unnamed;

/** Reads values that are either a result or a Failure. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** The error a Failure holds, or null for any other value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}

package unnamed;

/** kotlin's Result helpers over Failure values. */
public final class ResultUtils {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}

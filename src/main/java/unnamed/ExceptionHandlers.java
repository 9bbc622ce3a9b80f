package unnamed;

/** Argument checks. */
public final class ExceptionHandlers {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}

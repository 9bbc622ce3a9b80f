package unnamed;

/** A null where a value is required (Kotlin's null checks). */
public final class NullAssert {
    private NullAssert() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}

package unnamed;

/** Reports a required value that arrived null. */
public final class NullChecks {
    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}

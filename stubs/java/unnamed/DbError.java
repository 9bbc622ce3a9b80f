package unnamed;

/** Stand-in for a Realtime Database error: a code (-3 permission denied) and a message. */
public final class DbError {
    public final int code;
    public final String message;

    public DbError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Exception toException() {
        return new IllegalStateException(message);
    }
}

package unnamed;

/** The signed-in user changed or is gone while an action waited for it. */
public final class ReconnectingException extends RuntimeException {
    public ReconnectingException(String message) {
        super(message);
    }
}

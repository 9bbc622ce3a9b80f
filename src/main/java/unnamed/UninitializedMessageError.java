package unnamed;

/** A message read without one of its required fields. */
public final class UninitializedMessageError extends RuntimeException {
    public MessageParseException asParseException() {
        return new MessageParseException(getMessage());
    }
}

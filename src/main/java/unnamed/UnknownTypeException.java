package unnamed;

/** Thrown when a string names no known type. */
public final class UnknownTypeException extends Exception {
    public UnknownTypeException(String value) {
        super(String.format("Type %s not supported", value));
    }
}

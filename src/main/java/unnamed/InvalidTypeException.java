package unnamed;

/** A credential type string that DescriptorType does not know. */
public final class InvalidTypeException extends Exception {
    public InvalidTypeException(String message) {
        super(message);
    }
}

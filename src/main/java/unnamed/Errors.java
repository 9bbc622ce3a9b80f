package unnamed;

/**
 * Raises an index error with a message built by AdLifecycle.indexMessage.
 */
public abstract class Errors {
    public static void raise(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}

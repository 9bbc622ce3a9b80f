package unnamed;

import java.io.IOException;

/**
 * A stored value that could not be read back (corrupt or unreadable data).
 */
public final class SerializationException extends IOException {
    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}

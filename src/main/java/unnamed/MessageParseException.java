/*
 * Reports malformed message input as an IOException, with an optional cause.
 */
package unnamed;

import java.io.IOException;

public class MessageParseException extends IOException {
    /**
     * Stays false unless a caller sets it.
     */
    public boolean truncated;

    public MessageParseException(String message) {
        super(message);
    }

    public MessageParseException(String message, Throwable th) {
        super(message, th);
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw invalidWireType().
     */
    public static MessageParseException invalidWireType() {
        return new MessageParseException("Protocol message tag had invalid wire type.");
    }

    public static void raise(String message) throws MessageParseException {
        throw new MessageParseException(message);
    }
}

package unnamed;

import java.io.IOException;

public class MessageParseException extends IOException {
    public boolean truncated;

    public MessageParseException(String message) {
        super(message);
    }

    public MessageParseException(String message, Throwable th) {
        super(message, th);
    }
}

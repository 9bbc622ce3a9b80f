package unnamed;

/** A COSE algorithm code that TransportMode does not know. */
public final class InvalidTransportException extends Exception {
    public InvalidTransportException(int code) {
        super("Algorithm with COSE value " + code + " not supported");
    }
}

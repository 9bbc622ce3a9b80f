package unnamed;

/**
 * Adds nothing to ForwardingBase and passes the argument straight to its constructor.
 */
public final class DelegatingConnection extends ForwardingBase {
    public DelegatingConnection(GeneratedMessageLite m) {
        super(m);
    }
}

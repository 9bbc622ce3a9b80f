package unnamed;

public final class DelegatingChannel extends ForwardingBase {
    /**
     * Adds nothing to ForwardingBase and passes the argument straight to its constructor.
     */
    public DelegatingChannel(GeneratedMessageLite m) {
        super(m);
    }
}

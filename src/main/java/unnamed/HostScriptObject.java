package unnamed;

/**
 * Adds nothing to ForwardingBase. All behaviour comes from the wrapped Delegate.
 */
public final class HostScriptObject extends ForwardingBase {
    public HostScriptObject(Delegate delegate) {
        super(delegate);
    }
}

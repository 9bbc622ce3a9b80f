package unnamed;

/**
 * Adds nothing to ForwardingBase. All behaviour comes from the wrapped message.
 */
public final class HostScriptObject extends ForwardingBase {
    public HostScriptObject(GeneratedMessageLite delegate) {
        super(delegate);
    }
}

/*
 * Builder type for the message, created from its default instance.
 */
package unnamed;

public final class ProtoBuilderWrapper extends ForwardingBase {
    public ProtoBuilderWrapper(GeneratedMessageLite defaultInstanceForType) {
        super(defaultInstanceForType);
    }
}

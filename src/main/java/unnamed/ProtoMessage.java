/*
 * Lite protocol-buffer message with two int fields and one nested config field, whose presence is
 * tracked in a bit field. The static initializer creates and registers the default instance from
 * which parsing, building and the parser all start. dynamicMethod supplies new instances,
 * builders, schema info, the default instance and a lazily created shared parser.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite {
    private static volatile Parser PARSER;
    private int bitField;
    private int value_;
    private int state_;
    private ProtoConfig status_;
    private static final ProtoMessage DEFAULT_INSTANCE;

    /**
     * Sets the value without touching the presence bits.
     */
    public static void setValue(ProtoMessage protoMessage, int value) {
        protoMessage.value_ = value;
    }

    public static void setStatus(ProtoMessage protoMessage, ProtoConfig protoConfig) {
        protoMessage.status_ = protoConfig;
        // Bit 1 records that a status has been set.
        protoMessage.bitField |= 1;
    }

    public static ProtoMessage parseFrom(ByteString buffer, ExtensionRegistryLite extensionRegistry) throws MessageParseException {
        return (ProtoMessage)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    // Dispatches the generated-message operations by their kind.
    @Override
    public final Object dynamicMethod(int method) {
        switch (KindSwitchMap.mapping[method - 1]) {
            case 1: {
                return new ProtoMessage();
            }
            case 2: {
                return new ProtoBuilderWrapper(DEFAULT_INSTANCE);
            }
            case 3: {
                Object[] objects = {"", "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking: the volatile field is read once without the lock, then
                // rechecked under the class lock, so only one parser is created.
                Parser parser = PARSER;
                if (parser == null) {
                    Parser created;
                    synchronized (ProtoMessage.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new ProtoParserImpl();
                            PARSER = created;
                        }
                    }
                    return created;
                }
                return parser;
            }
            case 6: {
                // The reported initialization state is always 1 for this message.
                return (byte) 1;
            }
            default:
                throw null;
        }
    }

    public static ProtoBuilderWrapper newBuilder() {
        return (ProtoBuilderWrapper)ProtoMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getValue() {
        return this.value_;
    }

    public final int getState() {
        return this.state_;
    }

    public final ProtoConfig getStatus() {
        ProtoConfig protoConfig = this.status_;
        // An unset status reads as the config default instance.
        return protoConfig == null ? ProtoConfig.getDefaultInstance() : protoConfig;
    }

    static {
        ProtoMessage protoMessage;
        // Registered so the base class can find this message's default instance by class.
        DEFAULT_INSTANCE = protoMessage = new ProtoMessage();
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }
}

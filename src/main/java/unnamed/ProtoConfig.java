package unnamed;

/**
 * ProtoMessage's status message. No file shows its fields, so it declares none: a parsed one
 * keeps its records as unknownFields.
 */
public final class ProtoConfig extends GeneratedMessageLite {
    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();

    static {
        registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (MethodKinds.values()[method - 1]) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                return new ProtoConfig();
            case NEW_BUILDER:
                return new GeneratedBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new ProtoParserImpl();
            default:
                return null;
        }
    }
}

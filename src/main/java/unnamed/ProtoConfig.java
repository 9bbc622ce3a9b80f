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
        return fieldlessMethod(method, DEFAULT_INSTANCE, new ProtoConfig());
    }
}

package unnamed;

/**
 * ProtoEnvelope's header message. No file shows its fields, so it declares none: a parsed one
 * keeps its records as unknownFields.
 */
public final class ProtoHeader extends GeneratedMessageLite {
    private static final ProtoHeader DEFAULT_INSTANCE = new ProtoHeader();

    static {
        registerDefaultInstance(ProtoHeader.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        return fieldlessMethod(method, DEFAULT_INSTANCE, new ProtoHeader());
    }
}

package unnamed;

/**
 * SettingsMessage3's metadata message. No file shows its fields, so it declares none: a parsed one
 * keeps its records as unknownFields.
 */
public final class MetadataMessage extends GeneratedMessageLite {
    private static final MetadataMessage DEFAULT_INSTANCE = new MetadataMessage();

    static {
        registerDefaultInstance(MetadataMessage.class, DEFAULT_INSTANCE);
    }

    public static MetadataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        return fieldlessMethod(method, DEFAULT_INSTANCE, new MetadataMessage());
    }
}

package unnamed;

/**
 * MessageConfig's settings message. No file shows its fields, so it declares none: a parsed one
 * keeps its records as unknownFields.
 */
public final class Settings extends GeneratedMessageLite {
    private static final Settings DEFAULT_INSTANCE = new Settings();

    static {
        registerDefaultInstance(Settings.class, DEFAULT_INSTANCE);
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        return fieldlessMethod(method, DEFAULT_INSTANCE, new Settings());
    }
}

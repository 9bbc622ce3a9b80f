package unnamed;

public final class SettingsMessage3 extends ll2 {
    private int bitField0;
    private int bitField1;
    private MetadataMessage metadata;
    private tk2 payload;

    private static final SettingsMessage3 defaultInstance;
    private static volatile fm2 parser;

    public SettingsMessage3() {
        this.payload = tk2.b;
    }

    static {
        SettingsMessage3 message = new SettingsMessage3();
        defaultInstance = message;
        ll2.j(SettingsMessage3.class, message);
    }

    public static void clearFlags(SettingsMessage3 message) {
        message.bitField1 = 0;
    }

    public static void setPayload(SettingsMessage3 message, xk2 value) {
        value.getClass();
        message.payload = value;
    }

    public static void setMetadata(SettingsMessage3 message, MetadataMessage metadata) {
        message.metadata = metadata;
        message.bitField0 |= 1;
    }

    public static SettingsMessage3 parseFrom(tk2 data, fl2 registry) throws tl2 {
        return (SettingsMessage3) ll2.h(defaultInstance, data, registry);
    }

    public static fm2 getParser() {
        return (fm2) defaultInstance.d(7);
    }

    public static Builder2 newBuilder() {
        return (Builder2) defaultInstance.o();
    }

    @Override
    public final Object d(int methodId) {
        switch (DynamicMethodTable.table[methodId - 1]) {
            case 1:
                return new SettingsMessage3();
            case 2:
                return new Builder2(defaultInstance);
            case 3:
                return new im2(defaultInstance, "", new Object[]{"", "", "", ""});
            case 4:
                return defaultInstance;
            case 5:
                {
                    fm2 parser = SettingsMessage3.parser;
                    if (parser == null) {
                        synchronized (SettingsMessage3.class) {
                            parser = SettingsMessage3.parser;
                            if (parser == null) {
                                parser = new jl2();
                                SettingsMessage3.parser = parser;
                            }
                        }
                    }
                    return parser;
                }
            case 6:
                return (byte) 1;
        }
        throw null;
    }

    public final tk2 getPayload() {
        return this.payload;
    }

    public final int getVersion() {
        return this.bitField1;
    }

    public final MetadataMessage getMetadata() {
        MetadataMessage metadata = this.metadata;
        return metadata == null ? MetadataMessage.getDefaultInstance() : metadata;
    }
}

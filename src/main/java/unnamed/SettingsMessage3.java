/*
 * Implements a lite protobuf message with an optional metadata submessage, a payload of bytes and
 * an int that getVersion returns. Static helpers set fields on a given message. The default
 * instance is created and registered when the class loads. dynamicMethod maps numbered framework
 * requests through MessageMethodSwitchMap to new instances, builders, schema info, the default
 * instance or a lazily created shared parser.
 */
package unnamed;

public final class SettingsMessage3 extends GeneratedMessageLite {
    /**
     * Bit 1 of bitField0 records that metadata was set. bitField1 is the value getVersion returns,
     * and clearFlags sets it to zero.
     */
    private int bitField0;
    private int bitField1;
    private MetadataMessage metadata;
    private ByteString payload;

    private static final SettingsMessage3 defaultInstance;
    private static volatile Parser parser;

    public SettingsMessage3() {
        // The payload starts as ByteString.EMPTY rather than null.
        this.payload = ByteString.EMPTY;
    }

    static {
        SettingsMessage3 message = new SettingsMessage3();
        defaultInstance = message;
        registerDefaultInstance(SettingsMessage3.class, message);
    }

    public static void clearFlags(SettingsMessage3 message) {
        message.bitField1 = 0;
    }

    public static void setPayload(SettingsMessage3 message, ByteString value) {
        // Calling getClass throws NullPointerException on a null value, before the field is
        // changed.
        value.getClass();
        message.payload = value;
    }

    public static void setMetadata(SettingsMessage3 message, MetadataMessage metadata) {
        message.metadata = metadata;
        // The presence bit is set even when metadata is null. In that case getMetadata still
        // returns the default instance.
        message.bitField0 |= 1;
    }

    public static SettingsMessage3 parseFrom(ByteString data, ExtensionRegistryLite registry) throws MessageParseException {
        return (SettingsMessage3) parseFrom(defaultInstance, data, registry);
    }

    public static Parser getParser() {
        // The parser is fetched through dynamicMethod with id 7, which reads
        // MessageMethodSwitchMap.map[6].
        return (Parser) defaultInstance.dynamicMethod(7);
    }

    public static GeneratedBuilder newBuilder() {
        return (GeneratedBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodId) {
        // An id whose mapped value is outside 1 to 6 reaches throw null, which throws
        // NullPointerException.
        switch (MessageMethodSwitchMap.map[methodId - 1]) {
            case 1:
                return new SettingsMessage3();
            case 2:
                return new GeneratedBuilder(defaultInstance);
            case 3:
                return new RawMessageInfo2(defaultInstance, "", new Object[]{"", "", "", ""});
            case 4:
                return defaultInstance;
            case 5:
                {
                    // Double-checked lazy creation under the class lock. The volatile field
                    // publishes the single parser to all threads.
                    Parser parser = SettingsMessage3.parser;
                    if (parser == null) {
                        synchronized (SettingsMessage3.class) {
                            parser = SettingsMessage3.parser;
                            if (parser == null) {
                                parser = new ProtoParserImpl();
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

    public final ByteString getPayload() {
        return this.payload;
    }

    public final int getVersion() {
        return this.bitField1;
    }

    public final MetadataMessage getMetadata() {
        MetadataMessage metadata = this.metadata;
        // An unset metadata field reads as the shared default instance, never as null.
        return metadata == null ? MetadataMessage.getDefaultInstance() : metadata;
    }
}

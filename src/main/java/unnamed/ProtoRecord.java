/*
 * A lite protobuf message holding count and size integers. It follows the same pattern as
 * ProtoEnvelope: a registered default instance, one dynamicMethod entry point and static setters.
 * Its builder type is DelegatingConnection.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessageLite {
    private static volatile Parser PARSER;
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int count;
    private int size;

    static {
        ProtoRecord message = new ProtoRecord();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(ProtoRecord.class, message);
    }

    public static ProtoRecord parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws MessageParseException {
        // Delegates to the base class parser, using the default instance as the template.
        return (ProtoRecord) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void setCount(ProtoRecord message, int i) {
        // Writes the field directly. Unlike ProtoEnvelope's header, no presence bit is recorded.
        message.count = i;
    }

    public static DelegatingConnection newBuilder() {
        return (DelegatingConnection) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser parser;
        int infoEquals = i;
        // Looks up the zero-based argument in EnumOrdinalMap and dispatches on the result. Any
        // result outside 1 to 6 throws.
        switch (EnumOrdinalMap.ordinalMap[infoEquals - 1]) {
            case 1:
                return new ProtoRecord();
            case 2:
                return new DelegatingConnection(DEFAULT_INSTANCE);
            case 3:
                Object[] os = {"", ""};
                ProtoRecord defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", os);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser parser2 = PARSER;
                // The first call creates the parser under the class lock. Later calls return the
                // stored volatile value without locking.
                if (parser2 == null) {
                    synchronized (ProtoRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            ProtoParserImpl newParser = new ProtoParserImpl();
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                    return parser;
                }
                return parser2;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final int getSize() {
        return this.size;
    }
}

/*
 * A protobuf-lite message with a StatusMessage config, a ByteString payload and an int value;
 * whether config is set is tracked in bitField0. One shared default instance is registered at
 * class load and backs parser(), newBuilder() and parseFrom. dynamicMethod answers the runtime's
 * requests by index, returning new instances, builders, message info or the lazily built parser.
 * Fields are written through static helpers that take the target message, because instances expose
 * only getters.
 */
package unnamed;

public final class ProtoRecord2 extends GeneratedMessageLite
{
    private static final ProtoRecord2 DEFAULT_INSTANCE;
    /**
     * Volatile, so that the double-checked creation in dynamicMethod hands a fully built parser to
     * other threads.
     */
    private static volatile Parser PARSER;
    private int bitField0;
    private StatusMessage config;
    private ByteString data;
    private int value;
    
    static {
        // Runs once at class load, so the default instance is registered before parser(),
        // newBuilder() or parseFrom can use it.
        GeneratedMessageLite.registerDefaultInstance(ProtoRecord2.class, DEFAULT_INSTANCE = new ProtoRecord2());
    }
    
    public ProtoRecord2() {
        // Starting data at ByteString.EMPTY means getData never returns null on a fresh message.
        this.data = ByteString.EMPTY;
    }
    
    public static Parser parser() {
        return (Parser)ProtoRecord2.DEFAULT_INSTANCE.dynamicMethod(7);
    }
    
    public static void setConfig(final ProtoRecord2 protoRecord2, final StatusMessage config) {
        protoRecord2.config = config;
        // Bit 0x1 records that config was set. getConfig does not read this bit; it only checks
        // for null.
        protoRecord2.bitField0 |= 0x1;
    }
    
    public static ProtoRecord2 getDefaultInstance() {
        return ProtoRecord2.DEFAULT_INSTANCE;
    }
    
    public static void setData(final ProtoRecord2 protoRecord2, final ByteString byteString) {
        // getClass() raises a NullPointerException on null before the field changes; setConfig has
        // no such check.
        byteString.getClass();
        protoRecord2.data = byteString;
    }
    
    public static ProtoBuilderWrapper newBuilder() {
        return (ProtoBuilderWrapper)ProtoRecord2.DEFAULT_INSTANCE.createBuilder();
    }
    
    public static ProtoRecord2 parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws MessageParseException {
        return (ProtoRecord2)GeneratedMessageLite.parseFrom(ProtoRecord2.DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }
    
    public final ByteString getData() {
        return this.data;
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        // The runtime's index n is made zero-based and mapped through ModeSwitchMap.ordinalMap, so
        // n must be at least 1 and inside that table. A mapping outside cases 1 to 6 reaches the
        // default branch.
        switch (ModeSwitchMap.ordinalMap[n - 1]) {
            case 1: {
                return new ProtoRecord2();
            }
            case 2: {
                return new ProtoBuilderWrapper(ProtoRecord2.DEFAULT_INSTANCE);
            }
            case 3: {
                return new RawMessageInfo2(ProtoRecord2.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            }
            case 4: {
                return ProtoRecord2.DEFAULT_INSTANCE;
            }
            case 5: {
                // lazily creates the shared parser with double-checked locking
                Parser syncParser = ProtoRecord2.PARSER;
                if (syncParser != null) {
                    return syncParser;
                }
                synchronized (ProtoRecord2.class) {
                    syncParser = ProtoRecord2.PARSER;
                    if (syncParser == null) {
                        syncParser = new ProtoParserImpl();
                        ProtoRecord2.PARSER = syncParser;
                    }
                    return syncParser;
                }
            }
            case 6: {
                return (byte)1;
            }
            default: {
                // throw null raises a NullPointerException for an unknown request kind.
                throw null;
            }
        }
    }
    
    public final int getValue() {
        return this.value;
    }
    
    public final StatusMessage getConfig() {
        final StatusMessage config = this.config;
        // An unset config reads as StatusMessage's default instance, never as null.
        if (config == null) {
            return StatusMessage.getDefaultInstance();
        }
        return config;
    }
}

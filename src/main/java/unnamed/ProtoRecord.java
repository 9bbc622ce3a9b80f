package unnamed;

public final class ProtoRecord extends ll2 {
    private static volatile fm2 PARSER;
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int count;
    private int size;

    static {
        ProtoRecord message = new ProtoRecord();
        DEFAULT_INSTANCE = message;
        ll2.j(ProtoRecord.class, message);
    }

    public static ProtoRecord parseFrom(ByteSeq data, fl2 extensionRegistry) throws InvalidProtocolBufferException2 {
        return (ProtoRecord) ll2.h(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void setCount(ProtoRecord message, int i) {
        message.count = i;
    }

    public static ProtoRecordBuilder newBuilder() {
        return (ProtoRecordBuilder) DEFAULT_INSTANCE.o();
    }

    @Override
    public final Object d(int i) {
        fm2 parser;
        int infoEquals = i;
        switch (ProtoRecordSwitchMap.ordinalMap[infoEquals - 1]) {
            case 1:
                return new ProtoRecord();
            case 2:
                return new ProtoRecordBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] os = {"", ""};
                ProtoRecord defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", os);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                fm2 parser2 = PARSER;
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

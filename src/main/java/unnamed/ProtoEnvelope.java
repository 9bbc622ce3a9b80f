package unnamed;

import java.io.ByteArrayInputStream;

public final class ProtoEnvelope extends ll2 {
    private static volatile fm2 PARSER;
    private static final ProtoEnvelope DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoHeader header;
    private ByteSeq payload;

    static {
        ProtoEnvelope message = new ProtoEnvelope();
        DEFAULT_INSTANCE = message;
        ll2.j(ProtoEnvelope.class, message);
    }

    public ProtoEnvelope() {
        ByteSeq empty = ByteSeq.EMPTY;
        this.payload = empty;
    }

    public static ProtoEnvelope parseFrom(ByteArrayInputStream byteArrayInputStream, fl2 extensionRegistry) throws InvalidProtocolBufferException2 {
        StreamInput input = new StreamInput(byteArrayInputStream);
        ll2 message = ll2.g(DEFAULT_INSTANCE, input, extensionRegistry);
        ll2.l(message);
        return (ProtoEnvelope) message;
    }

    public static void setPayload(ProtoEnvelope message, ByteStringSource byteStringSource) {
        byteStringSource.getClass();
        message.payload = byteStringSource;
    }

    public static void setHeader(ProtoEnvelope message, ProtoHeader header) {
        message.header = header;
        message.bitField0 |= 1;
    }

    public static ProtoEnvelopeBuilder newBuilder() {
        return (ProtoEnvelopeBuilder) DEFAULT_INSTANCE.o();
    }

    @Override
    public final Object d(int i) {
        fm2 parser;
        int infoEquals = i;
        switch (ProtoEnvelopeSwitchMap.ordinalMap[infoEquals - 1]) {
            case 1:
                return new ProtoEnvelope();
            case 2:
                return new ProtoEnvelopeBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] os = {"", "", ""};
                ProtoEnvelope defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", os);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                fm2 parser2 = PARSER;
                if (parser2 == null) {
                    synchronized (ProtoEnvelope.class) {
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

    public final ByteSeq getPayload() {
        return this.payload;
    }
}

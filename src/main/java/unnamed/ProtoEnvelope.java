/*
 * A generated-style lite protobuf message with a header and a byte payload. A shared default
 * instance serves as a template for builders, parsing and message info. dynamicMethod is the
 * single entry point the base class uses to get each of these. The static setters change fields
 * directly on a given message.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public final class ProtoEnvelope extends GeneratedMessageLite {
    private static volatile Parser PARSER;
    private static final ProtoEnvelope DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoHeader header;
    private ByteString payload;

    static {
        ProtoEnvelope message = new ProtoEnvelope();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(ProtoEnvelope.class, message);
    }

    public ProtoEnvelope() {
        ByteString empty = ByteString.EMPTY;
        // The payload starts as ByteString.EMPTY instead of null, and setPayload rejects null.
        // Together they keep getPayload from returning null.
        this.payload = empty;
    }

    public static ProtoEnvelope parseFrom(ByteArrayInputStream byteArrayInputStream, ExtensionRegistryLite extensionRegistry) throws MessageParseException {
        StreamInput input = new StreamInput(byteArrayInputStream);
        GeneratedMessageLite message = parsePartialFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        // Parsing is done in two steps: a partial parse from the stream, then a check that the
        // message is complete. The check runs before the cast and return.
        checkMessageInitialized(message);
        return (ProtoEnvelope) message;
    }

    public static void setPayload(ProtoEnvelope message, ByteString byteStringSource) {
        byteStringSource.getClass();
        message.payload = byteStringSource;
    }

    public static void setHeader(ProtoEnvelope message, ProtoHeader header) {
        message.header = header;
        // Bit 1 of bitField0 records that a header was set. No such bit is kept for the payload.
        message.bitField0 |= 1;
    }

    public static GeneratedBuilder newBuilder() {
        return (GeneratedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser parser;
        int infoEquals = i;
        // The argument is shifted to zero-based, then mapped through a table to pick a case.
        // Values that map outside 1 to 6 throw.
        switch (EnumOrdinalMap2.ordinalMap[infoEquals - 1]) {
            case 1:
                return new ProtoEnvelope();
            case 2:
                return new GeneratedBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] os = {"", "", ""};
                ProtoEnvelope defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", os);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser parser2 = PARSER;
                // Double-checked creation: the volatile field is read once without a lock. It is
                // checked again inside the class lock, so only one parser is ever stored even when
                // threads race.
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
                // Returns the byte 1 for this request.
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final ByteString getPayload() {
        return this.payload;
    }
}

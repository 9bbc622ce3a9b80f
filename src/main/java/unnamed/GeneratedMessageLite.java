package unnamed;

import java.io.ByteArrayInputStream;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the lite protocol-buffer messages; each subclass answers dynamicMethod per MethodKinds. */
public abstract class GeneratedMessageLite {
    private static final ConcurrentHashMap<Class<?>, GeneratedMessageLite> DEFAULT_INSTANCES =
            new ConcurrentHashMap<>();
    // Records read from the wire that no field of the message info takes, kept as raw bytes.
    public byte[] unknownFields = new byte[0];
    // Unknown fields merged one by one (AppHelper.mergeUnknownField) rather than kept as raw records.
    public UnknownFieldSetLite unknownFieldSet = UnknownFieldSetLite.DEFAULT_INSTANCE;
    // Parsed messages are frozen; a builder copies one before writing to it.
    public boolean isMutable = true;

    /** method is a MethodKinds ordinal + 1. */
    public abstract Object dynamicMethod(int method);

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageLite defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static GeneratedMessageLite defaultInstanceFor(Class<?> type) {
        return DEFAULT_INSTANCES.get(type);
    }

    public final void markImmutable() {
        isMutable = false;
    }

    /** Writes the records the message was read from; this runtime keeps no other field layout. */
    public final void writeTo(ProtoWriter writer) throws java.io.IOException {
        writer.writeRawBytes(unknownFields, 0, unknownFields.length);
    }

    public final GeneratedMessageLite newMutableInstance() {
        return (GeneratedMessageLite) dynamicMethod(MethodKinds.NEW_MUTABLE_INSTANCE.ordinal() + 1);
    }

    public final ForwardingBase createBuilder() {
        return (ForwardingBase) dynamicMethod(MethodKinds.NEW_BUILDER.ordinal() + 1);
    }

    public static GeneratedMessageLite parsePartialFrom(GeneratedMessageLite defaultInstance,
            StreamInput input, ExtensionRegistryLite registry) throws MessageParseException {
        GeneratedMessageLite message = defaultInstance.newMutableInstance();
        message.unknownFields = input.readRecords();
        message.isMutable = false;
        return message;
    }

    /** Parses data and fails if the result lacks required fields. */
    public static GeneratedMessageLite parseFrom(GeneratedMessageLite defaultInstance, ByteString data,
            ExtensionRegistryLite registry) throws MessageParseException {
        GeneratedMessageLite message = parsePartialFrom(defaultInstance,
                new StreamInput(new ByteArrayInputStream(data.bytes)), registry);
        checkMessageInitialized(message);
        return message;
    }

    public static void checkMessageInitialized(GeneratedMessageLite message) throws MessageParseException {
        Object initialized = message.dynamicMethod(MethodKinds.GET_MEMOIZED_IS_INITIALIZED.ordinal() + 1);
        if (((Byte) initialized).byteValue() != 1) {
            throw new MessageParseException("Message was missing required fields.");
        }
    }

    /** dynamicMethod of a message that declares no fields; fresh is a new instance of its class. */
    public static Object fieldlessMethod(int method, GeneratedMessageLite defaultInstance, GeneratedMessageLite fresh) {
        switch (MethodKinds.values()[method - 1]) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo2(defaultInstance, "", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                return fresh;
            case NEW_BUILDER:
                return new GeneratedBuilder(defaultInstance);
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                return new ProtoParserImpl();
            default:
                return null;
        }
    }
}

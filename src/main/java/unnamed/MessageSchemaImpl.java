package unnamed;

/** Schema of a message-set message; its records, too, go raw to the unknown-field part. */
public final class MessageSchemaImpl extends MessageSchema {
    public MessageSchemaImpl(ProtoFactory unknownFields, ProtoSerializer extensions, GeneratedMessageLite defaultInstance) {
        super(unknownFields);
    }
}

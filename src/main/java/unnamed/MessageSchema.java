package unnamed;

import java.io.IOException;

/**
 * How a lite message is read and frozen. The message info here carries no field layout, so every
 * record read goes to the unknown-field part, which keeps the records raw.
 */
public class MessageSchema {
    public final ProtoFactory unknownFields;

    public MessageSchema(ProtoFactory unknownFields) {
        this.unknownFields = unknownFields;
    }

    public void mergeFrom(GeneratedMessageLite message, CodedReader reader, ExtensionRegistryLite registry) throws IOException {
        unknownFields.merge(message, reader.readRecords());
    }

    public void makeImmutable(GeneratedMessageLite message) {
        message.markImmutable();
        unknownFields.makeImmutable(message);
    }
}

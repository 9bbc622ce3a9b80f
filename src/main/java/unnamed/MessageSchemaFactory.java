package unnamed;

/** Builds a lite message's schema from its info and the runtime's parts. */
public final class MessageSchemaFactory {
    // The shared empty list of field numbers.
    public static final int[] checkFields = new int[0];

    public static MessageSchema newSchema(RawMessageInfo2 info, FieldAccessor instances, MapEntryCodec lists,
            ProtoFactory unknownFields, ProtoSerializer extensions, ExtensionSchema maps) {
        return new MessageSchema(unknownFields);
    }
}

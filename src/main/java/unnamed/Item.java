package unnamed;

/**
 * An item of ItemList's repeated field. No file shows its fields, so it declares none: a parsed one
 * keeps its records as unknownFields.
 */
public final class Item extends GeneratedMessageLite {
    private static final Item DEFAULT_INSTANCE = new Item();

    static {
        registerDefaultInstance(Item.class, DEFAULT_INSTANCE);
    }

    public static Item getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (MethodKinds.values()[method - 1]) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                return new Item();
            case NEW_BUILDER:
                return new GeneratedBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new ProtoParserImpl();
            default:
                return null;
        }
    }
}

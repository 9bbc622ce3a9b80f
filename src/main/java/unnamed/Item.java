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

    @Override
    public final Object dynamicMethod(int method) {
        return fieldlessMethod(method, DEFAULT_INSTANCE, new Item());
    }
}

/*
 * Implements a lite protobuf message that holds an int count and a repeated list of Item. Static
 * helpers change a given message in place. The default instance is built and registered when the
 * class loads. dynamicMethod answers the framework's numbered requests, for example creating an
 * instance or builder, returning schema info, the default instance or a lazily created shared
 * parser.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public final class ItemList extends GeneratedMessageLite {
    private int count;
    private ByteStringView items;
    private static volatile Parser parser;
    private static final ItemList defaultInstance;

    public ItemList() {
        this.items = GrowableList.EMPTY;
    }

    public static void addItem(ItemList message, Item item) {
        ByteStringView list = message.items;
        // The list is copy-on-write: a shared immutable list, starting as GrowableList.EMPTY, is
        // replaced by a mutable copy before the add. For example, size 3 gives capacity 6. Size 0
        // gives capacity 0.
        if (!((GrowableList) list).isMutable) {
            GrowableList current = (GrowableList) list;
            message.items = current.mutableCopyWithCapacity(current.size << 1);
        }
        ((GrowableList) message.items).add(item);
    }

    public static void setCount(ItemList message, int count) {
        message.count = count;
    }

    static {
        ItemList obj = new ItemList();
        defaultInstance = obj;
        registerDefaultInstance(ItemList.class, obj);
    }

    public final ByteStringView getItemsList() { return this.items; }

    public static GeneratedBuilder newBuilder() { return (GeneratedBuilder) defaultInstance.createBuilder(); }

    public static ItemList parseFrom(ByteArrayInputStream input, ExtensionRegistryLite registry) throws MessageParseException {
        GeneratedMessageLite parsed = parsePartialFrom(defaultInstance, new StreamInput(input), registry);
        // A stream parse is partial, so initialization is checked here before the result is
        // returned.
        checkMessageInitialized(parsed);
        return (ItemList) parsed;
    }

    public static ItemList parseFromBytes(byte[] data, ExtensionRegistryLite registry) throws MessageParseException { return (ItemList) parseFrom(defaultInstance, new ByteString(data), registry); }

    @Override
    public final Object dynamicMethod(int methodId) {
        // Method ids are 1-based indexes into MethodIndexTable.map.
        switch (MethodIndexTable.map[methodId - 1]) {
            case 1: return new ItemList();
            case 2: return new GeneratedBuilder(defaultInstance);
            case 3: return new RawMessageInfo2(defaultInstance, "", new Object[] {"", "", Item.class });
            case 4: return defaultInstance;
            case 5: {
                // Double-checked lazy creation. The volatile field and the class lock ensure only
                // one parser is created and published to all threads.
                Parser parser = ItemList.parser;
                if (parser == null) {
                    synchronized (ItemList.class) {
                        parser = ItemList.parser;
                        if (parser == null) {
                            parser = new ProtoParserImpl();
                            ItemList.parser = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: return (byte) 1;
            default: break;
        }
        throw null;
    }

    public final int getItemCount() { return ((GrowableList) this.items).size(); }
    public final Item getItem(int index) { return (Item) ((GrowableList) this.items).get(index); }
    public final int getCount() { return this.count; }
}

package unnamed;

import java.io.ByteArrayInputStream;

public final class ItemList extends ll2 {
    private int count;
    private sl2 items;
    private static volatile fm2 parser;
    private static final ItemList defaultInstance;

    public ItemList() {
        this.items = gm2.e;
    }

    public static void addItem(ItemList message, Item item) {
        sl2 list = message.items;
        if (!((gm2) list).a) {
            gm2 current = (gm2) list;
            message.items = current.k(current.c << 1);
        }
        ((gm2) message.items).add(item);
    }

    public static void setCount(ItemList message, int count) {
        message.count = count;
    }

    static {
        ItemList obj = new ItemList();
        defaultInstance = obj;
        ll2.j(ItemList.class, obj);
    }

    public final sl2 getItemsList() { return this.items; }

    public static ItemListBuilder newBuilder() { return (ItemListBuilder) defaultInstance.o(); }

    public static ItemList parseFrom(ByteArrayInputStream input, fl2 registry) throws tl2 {
        ll2 parsed = ll2.g(defaultInstance, new zk2(input), registry);
        ll2.l(parsed);
        return (ItemList) parsed;
    }

    public static ItemList parseFromBytes(byte[] data, fl2 registry) { return (ItemList) ll2.i(defaultInstance, data, registry); }

    @Override
    public final Object d(int methodId) {
        switch (ItemListMethodTable.table[methodId - 1]) {
            case 1: return new ItemList();
            case 2: return new ItemListBuilder(defaultInstance);
            case 3: return new im2(defaultInstance, "", new Object[] {"", "", Item.class });
            case 4: return defaultInstance;
            case 5: {
                fm2 parser = ItemList.parser;
                if (parser == null) {
                    synchronized (ItemList.class) {
                        parser = ItemList.parser;
                        if (parser == null) {
                            parser = new jl2();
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

    public final int getItemCount() { return ((gm2) this.items).size(); }
    public final Item getItem(int index) { return (Item) ((gm2) this.items).get(index); }
    public final int getCount() { return this.count; }
}

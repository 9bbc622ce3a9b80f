package unnamed;

/** A read-only list over an array it owns. */
public final class RegularReadOnlyList extends ReadOnlyList {
    public static final RegularReadOnlyList EMPTY = new RegularReadOnlyList(new Object[0]);
    public final Object[] items;

    public RegularReadOnlyList(Object[] items) {
        this.items = items;
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }
}

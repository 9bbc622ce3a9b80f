package unnamed;

/** Names one serializing function of a key-format table by its index. */
public final class IndexedConverter implements PrimitiveFactory {
    public final int index;

    public IndexedConverter(int index) {
        this.index = index;
    }
}

package unnamed;

/** Names one parsing function of a key-format table by its index. */
public final class IndexedParser implements EventHandler {
    public final int index;

    public IndexedParser(int index) {
        this.index = index;
    }
}

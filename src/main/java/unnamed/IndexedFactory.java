package unnamed;

/** A factory selected by an int index, given once at construction. */
public final class IndexedFactory {
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }
}

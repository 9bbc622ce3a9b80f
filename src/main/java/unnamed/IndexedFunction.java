package unnamed;

/** Names one function of a key manager's table by its index. */
public final class IndexedFunction {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }
}

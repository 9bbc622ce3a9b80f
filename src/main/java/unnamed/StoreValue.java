package unnamed;

/** A value waiting to be written to a UriStore. */
public final class StoreValue {
    public final Object value;

    public StoreValue(Object value) {
        this.value = value;
    }
}

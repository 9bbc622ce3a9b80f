package unnamed;

/** Binds a parameters class to the function that serializes it. */
public final class ParamsWriter {
    public final Class type;
    public final IndexedConverter converter;

    public ParamsWriter(Class type, IndexedConverter converter) {
        this.type = type;
        this.converter = converter;
    }
}

package unnamed;

/** Binds a key type URL to the function that parses its parameters. */
public final class ParamsReader {
    public final TypeUrlBytes typeUrl;
    public final IndexedParser parser;

    public ParamsReader(TypeUrlBytes typeUrl, IndexedParser parser) {
        this.typeUrl = typeUrl;
        this.parser = parser;
    }
}

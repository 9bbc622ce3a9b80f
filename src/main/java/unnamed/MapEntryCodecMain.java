package unnamed;

/** The list-field parts of schemas; the full runtime's is null, as that runtime is absent. */
public final class MapEntryCodecMain {
    public static final MapEntryCodec liteMapCodec = new MapEntryCodec();
    public static final MapEntryCodec generatedMapCodec = null;
}

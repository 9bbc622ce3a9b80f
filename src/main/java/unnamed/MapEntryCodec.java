package unnamed;

/** A schema's list-field part; lite list fields are GrowableLists. */
public final class MapEntryCodec {
}

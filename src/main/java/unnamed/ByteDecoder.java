package unnamed;

/** The decoder of raw bytes, second in a component's decoder list. */
public final class ByteDecoder {
}

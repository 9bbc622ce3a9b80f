package unnamed;

/** The decoder that reads resources as streams, through its loader. */
public final class StreamDecoder {
    public final StreamLoader loader;

    public StreamDecoder(StreamLoader loader) {
        this.loader = loader;
    }
}

package unnamed;

/** The decoder a ValueProducer reads a value from. */
public interface KeyParams {
    int decodeInt();
}

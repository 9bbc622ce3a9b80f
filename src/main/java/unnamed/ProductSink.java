package unnamed;

/** The encoder a ValueProducer writes a value to. */
public interface ProductSink {
    void encodeInt(int value);
}

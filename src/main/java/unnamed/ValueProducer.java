/*
 * Interface for producing a value from KeyParams, exposing an ElementDescriptor signal, and
 * completing a ProductSink with a value.
 */
package unnamed;

public interface ValueProducer {
    void complete(ProductSink sink, Object value);

    ElementDescriptor getSignal();

    Object produce(KeyParams params);
}

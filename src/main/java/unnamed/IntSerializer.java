/*
 * Serializes a Kotlin Int through the project's decoder and encoder types, using one shared
 * instance and a kotlin.Int primitive descriptor.
 */
package unnamed;

public final class IntSerializer implements ValueProducer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT);

    @Override // unnamed.ValueProducer
    public final Object produce(KeyParams decoder) {
        return Integer.valueOf(decoder.decodeInt());
    }

    @Override // unnamed.ValueProducer
    public final ElementDescriptor getSignal() {
        return DESCRIPTOR;
    }

    @Override // unnamed.ValueProducer
    public final void complete(ProductSink encoder, Object value) {
        // The value must be a Number; a Long such as 3000000000 is narrowed by intValue to
        // -1294967296.
        int intValue = ((Number) value).intValue();
        encoder.encodeInt(intValue);
    }
}

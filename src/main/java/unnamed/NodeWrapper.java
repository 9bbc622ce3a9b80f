/*
 * Pairs a ValueCodec with Mapper options and unwraps one layer so that wrappers do not nest.
 */
package unnamed;

public final class NodeWrapper implements ValueCodec {
    public final ValueCodec delegate;
    public final Mapper options;

    public NodeWrapper(ValueCodec valueCodec, Mapper mapper) {
        this.options = mapper;
        // Only the inner delegate is kept; the inner wrapper's options give way to the new ones.
        this.delegate = valueCodec instanceof NodeWrapper ? ((NodeWrapper) valueCodec).delegate : valueCodec;
    }
}

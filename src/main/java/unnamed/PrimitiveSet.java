package unnamed;

/** The primitives built for the keys of one keyset. */
public interface PrimitiveSet {
}

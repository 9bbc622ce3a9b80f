package unnamed;

/** A child's key with its node, as a RecordComparator orders it. */
public final class Descriptor {
}

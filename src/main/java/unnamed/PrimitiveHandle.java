package unnamed;

/** The handle half of a HandlePair. */
public interface PrimitiveHandle {
}

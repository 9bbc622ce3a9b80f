package unnamed;

/** The factory half of a HandlePair. */
public interface PrimitiveFactory {
}

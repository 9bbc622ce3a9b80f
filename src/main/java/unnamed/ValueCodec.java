package unnamed;

/** Converts values; NodeWrapper wraps one. */
public interface ValueCodec {
}

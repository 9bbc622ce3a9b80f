package unnamed;

/** The primitive a ChaCha20-Poly1305 key builds: authenticated encryption. */
public interface MappedPrimitive {
}

package unnamed;

/** A ChaCha20-Poly1305 key. */
public final class MappedKey {
}

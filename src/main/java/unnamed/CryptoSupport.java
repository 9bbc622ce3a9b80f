package unnamed;

/** The crypto set-up that the ChaCha20-Poly1305 key type runs before its key template is built. */
public final class CryptoSupport {
    // Loading this class is the whole set-up: it holds no state of its own.
    public static void initialize() {
    }
}

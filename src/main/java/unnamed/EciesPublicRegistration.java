package unnamed;

/** The set-up of the ECIES public key type, which callers run before they build its key type. */
public final class EciesPublicRegistration {
    // Loading this class is the whole set-up: it holds no state of its own.
    public static void ensureInitialized() {
    }
}

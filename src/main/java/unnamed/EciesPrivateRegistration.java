package unnamed;

/** The set-up of the ECIES private key type, which callers run before they build its key type. */
public final class EciesPrivateRegistration {
    // Loading this class is the whole set-up: it holds no state of its own.
    public static void ensureInitialized() {
    }
}

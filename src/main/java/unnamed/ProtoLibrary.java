package unnamed;

/** Shared schema parts. Only the lite runtime is present, so the full runtime's are null. */
public final class ProtoLibrary {
    // The full runtime's message base class.
    public static final Class<?> generatedBaseClass = null;
    public static final ProtoFactory liteFactory = new ProtoFactory();
    public static final ProtoFactory generatedFactory = null;
}

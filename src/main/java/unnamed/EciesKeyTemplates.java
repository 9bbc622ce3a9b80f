package unnamed;

public abstract class EciesKeyTemplates {
    public static final KeyManagerEntry PRIVATE_KEY_ENTRY = new KeyManagerEntry(EciesPrivateKeyProto.class, EciesPrivateKeyPrimitive.class);
    public static final KeyManagerEntry PUBLIC_KEY_ENTRY = new KeyManagerEntry(EciesPublicKeyProto.class, EciesPublicKeyPrimitive.class);
    public static final NamedIntWrapper PRIVATE_KEY_TYPE;
    public static final NamedStringWrapper PUBLIC_KEY_TYPE;
    public static final RegistryEntry REGISTRY_ENTRY;

    static {
        // Each registration is initialized just before the wrapper for its key type is built,
        // private first and then public.
        EciesPrivateRegistration.ensureInitialized();
        PRIVATE_KEY_TYPE = new NamedIntWrapper("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey", 3);
        EciesPublicRegistration.ensureInitialized();
        PUBLIC_KEY_TYPE = new NamedStringWrapper("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey", 4);
        REGISTRY_ENTRY = new RegistryEntry(10);
    }
}

/*
 * Holds static key-manager entries for ECIES AEAD HKDF private and public keys, each pairing a key
 * proto with its primitive class. The static block calls each registration's ensureInitialized
 * before building the matching type-URL wrapper, so both registrations run when this class first
 * loads.
 */
package unnamed;

public abstract class EciesKeyTemplates {
    public static final PrimitiveCreator PRIVATE_KEY_ENTRY = new PrimitiveCreator(EciesPrivateKeyProto.class, EciesPrivateKeyPrimitive.class);
    public static final PrimitiveCreator PUBLIC_KEY_ENTRY = new PrimitiveCreator(EciesPublicKeyProto.class, EciesPublicKeyPrimitive.class);
    public static final NamedIntWrapper PRIVATE_KEY_TYPE;
    public static final NamedIntWrapper PUBLIC_KEY_TYPE;
    public static final IndexedFunction REGISTRY_ENTRY;

    static {
        EciesPrivateRegistration.ensureInitialized();
        PRIVATE_KEY_TYPE = new NamedIntWrapper("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey", 3);
        EciesPublicRegistration.ensureInitialized();
        PUBLIC_KEY_TYPE = new NamedIntWrapper("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey", 4);
        REGISTRY_ENTRY = new IndexedFunction(10);
    }
}

package unnamed;

public abstract class TinkKeys {
    public static final ClassMapping PRIMITIVE_REGISTRY = new ClassMapping(MappedKey.class, MappedPrimitive.class);
    public static final OutputVariant FIXED_PREFIX_VARIANT = new OutputVariant(4);
    public static final TypeUrlEntry CHACHA20_POLY1305_KEY_TEMPLATE;

    static {
        // CryptoSupport.initialize runs first in this block, before the key template field is
        // assigned.
        CryptoSupport.initialize();
        CHACHA20_POLY1305_KEY_TEMPLATE = new TypeUrlEntry("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", 2);
    }
}

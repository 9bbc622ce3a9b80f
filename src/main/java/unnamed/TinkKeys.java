/*
 * Holds shared constants for a ChaCha20-Poly1305 key type: a primitive registry entry, a variant
 * function and a key template.
 */
package unnamed;

public abstract class TinkKeys {
    public static final PrimitiveCreator PRIMITIVE_REGISTRY = new PrimitiveCreator(MappedKey.class, MappedPrimitive.class);
    public static final IndexedFunction FIXED_PREFIX_VARIANT = new IndexedFunction(4);
    public static final NamedIntWrapper CHACHA20_POLY1305_KEY_TEMPLATE;

    static {
        // The field initializers above run first, so initialize is called after the registry and
        // variant exist but before the template is built.
        CryptoSupport.initialize();
        CHACHA20_POLY1305_KEY_TEMPLATE = new NamedIntWrapper("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", 2);
    }
}

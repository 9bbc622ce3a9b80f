/*
 * Abstract KeyBase subtype whose subclasses must report their key type as a TypeUrlBytes value.
 */
package unnamed;

public abstract class KeyProviderBase extends KeyBase {
    public abstract TypeUrlBytes getKeyType();
}

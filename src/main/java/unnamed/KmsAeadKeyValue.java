package unnamed;

/** A KMS AEAD key. */
public final class KmsAeadKeyValue {
}

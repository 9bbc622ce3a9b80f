package unnamed;

/** The parameters of a KMS AEAD key. */
public final class KmsAeadParams {
}

package unnamed;

/** An ECIES (AEAD, HKDF) private key. */
public final class EciesPrivateKeyProto {
}

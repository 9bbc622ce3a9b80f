package unnamed;

/** An ECIES (AEAD, HKDF) public key. */
public final class EciesPublicKeyProto {
}

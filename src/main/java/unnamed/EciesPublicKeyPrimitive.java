package unnamed;

/** The primitive an ECIES public key builds: hybrid encryption. */
public interface EciesPublicKeyPrimitive {
}

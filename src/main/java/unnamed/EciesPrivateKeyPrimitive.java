package unnamed;

/** The primitive an ECIES private key builds: hybrid decryption. */
public interface EciesPrivateKeyPrimitive {
}

package unnamed;

/** A provider of app attestation (App Check) for one app. */
public interface IntegrityApi {
}

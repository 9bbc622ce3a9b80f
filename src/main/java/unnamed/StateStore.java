package unnamed;

/** The retry state of an app's attestation exchanges. */
public final class StateStore {
}

package unnamed;

/** A request a StatusCallbacks outcome carries (onData, onRequest). */
public final class AuthRequest {
}

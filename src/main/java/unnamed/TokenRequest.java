package unnamed;

/** A token request a StatusCallbacks outcome carries (onToken). */
public final class TokenRequest {
}

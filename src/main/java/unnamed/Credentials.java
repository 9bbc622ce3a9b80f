package unnamed;

/** Credentials a StatusCallbacks outcome carries (onCredentials). */
public final class Credentials {
}

package unnamed;

/** An account a StatusCallbacks outcome carries (onAccount). */
public final class Account2 {
}

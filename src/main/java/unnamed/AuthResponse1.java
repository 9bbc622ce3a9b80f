package unnamed;

/** The response StatusCallbacks.onData pairs with its AuthRequest. */
public final class AuthResponse1 {
}

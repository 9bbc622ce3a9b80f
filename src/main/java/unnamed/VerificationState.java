package unnamed;

/** A sign-in code's state as the server reports it: for which e-mail, until when, whether used. */
public final class VerificationState {
    public final String email;
    public final long expiresAt;
    public final long verifiedAt;
    public final boolean verified;
    public final long cooldownMs;

    // The trailing int is the defaults mask of the Kotlin call; every argument is given here.
    public VerificationState(String email, long expiresAt, long verifiedAt, boolean verified, int mask) {
        this(email, expiresAt, verifiedAt, verified, 0L);
    }

    public VerificationState(boolean verified, String email, long expiresAt, long verifiedAt) {
        this(email, expiresAt, verifiedAt, verified, 0L);
    }

    public VerificationState(String email, long expiresAt, long verifiedAt, boolean verified, long cooldownMs) {
        this.email = email;
        this.expiresAt = expiresAt;
        this.verifiedAt = verifiedAt;
        this.verified = verified;
        this.cooldownMs = cooldownMs;
    }
}

package unnamed;

/** A reading of the wall clock for sessions; now() reads it. */
public final class SessionClock {
    public final long timestamp;

    public SessionClock(long timestamp) {
        this.timestamp = timestamp;
    }

    public static SessionClock now() {
        return new SessionClock(System.currentTimeMillis());
    }
}

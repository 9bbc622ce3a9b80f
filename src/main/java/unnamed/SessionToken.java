package unnamed;

/** Tags one socket session: events and acks that carry an older token than the current one are dropped. */
public final class SessionToken {
    public final int generation;

    public SessionToken(int generation) {
        this.generation = generation;
    }
}

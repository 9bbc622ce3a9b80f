package unnamed;

/** The key that bindings are matched against. */
public final class MatchContext {
    public final Object key;

    public MatchContext(Object key) {
        this.key = key;
    }
}

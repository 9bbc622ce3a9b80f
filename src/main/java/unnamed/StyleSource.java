package unnamed;

/** A small holder whose role is chosen by kind. Kind 3 is the pending writes (config) at a path. */
public final class StyleSource {
    public final int kind;
    public final Object nodeHolder;
    public final Object config;

    public StyleSource(int kind, Object nodeHolder, Object config) {
        this.kind = kind;
        this.nodeHolder = nodeHolder;
        this.config = config;
    }
}

package unnamed;

/** Hands out a database's tokens (auth or App Check) from a provider that is set later. */
public final class DeferredTokenSource {
    public final SetOnceProvider source;

    public DeferredTokenSource(SetOnceProvider source) {
        this.source = source;
    }
}

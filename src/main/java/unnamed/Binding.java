package unnamed;

/** A matcher and the result it completes (RunnableTask tag 12). */
public final class Binding {
    public final Matcher matcher;
    public final DeferredResult deferred;

    public Binding(Matcher matcher, DeferredResult deferred) {
        this.matcher = matcher;
        this.deferred = deferred;
    }
}

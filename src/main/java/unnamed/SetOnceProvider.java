package unnamed;

/** A source whose value is provided once, later; a callback waits for it (RunnableTask tag 7). */
public final class SetOnceProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public DeferredCallback pendingCallback;

    public SetOnceProvider(DeferredCallback pendingCallback) {
        this.pendingCallback = pendingCallback;
    }
}

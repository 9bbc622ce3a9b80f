package unnamed;

/** Holds the future a task completes. */
public final class DelegateHolder {
    public final Object delegate;

    public DelegateHolder(Object delegate) {
        this.delegate = delegate;
    }
}

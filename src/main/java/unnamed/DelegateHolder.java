package unnamed;

/** Holds the object a step works through: the future a task completes, a splitter's separator matcher. */
public final class DelegateHolder {
    public final Object delegate;

    public DelegateHolder(Object delegate) {
        this.delegate = delegate;
    }
}

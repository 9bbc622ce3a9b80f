package unnamed;

/**
 * A handler run when a job completes. isCancellable says whether it also runs on cancelling;
 * handleFailure receives the cause, or null on normal completion.
 */
public abstract class CompletionNode {
    public abstract boolean isCancellable();

    public abstract void handleFailure(Throwable cause);
}

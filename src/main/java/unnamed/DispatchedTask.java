package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Resumes the delegate continuation with the state from takeState(). resumeMode decides whether an
 * inactive Job turns the resume into a cancellation.
 */
public abstract class DispatchedTask extends ScheduledTaskBase {
    public int resumeMode;

    public DispatchedTask(int i) {
        super(false, 0);
        this.resumeMode = i;
    }

    public void onCancellation(CancellationException cancellationException) {
    }

    /**
     * Only a FailureHolder carries a cause. Any other state, null included, is treated as success.
     */
    public Throwable getFailureCause(Object obj) {
        FailureHolder failureHolder = obj instanceof FailureHolder ? (FailureHolder) obj : null;
        if (failureHolder != null) {
            return failureHolder.cause;
        }
        return null;
    }

    public Object getSuccessfulResult(Object obj) {
        return obj;
    }

    public abstract Continuation2 getDelegate();

    public final void handleFatalException(Throwable th) {
        FatalCoroutineException exception = new FatalCoroutineException("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", th);
        ExceptionHandlers.handleException(getDelegate().getContext(), exception);
    }

    public abstract Object takeState();

    /**
     * Swaps in the continuation's context state before resuming and restores it in the finally
     * block.
     */
    public final void run() {
        EventLoop eventLoop;
        try {
            Continuation2 continuation = getDelegate();
            continuation.getClass();
            // The delegate must be a DispatchedContinuation. Any other type throws
            // ClassCastException, which the outer catch reports as fatal.
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            Continuation2 continuation2 = dispatchedContinuation.continuation;
            Object obj = dispatchedContinuation.contextState;
            CoroutineContext context = continuation2.getContext();
            Object oldState = ThreadContextUtils.updateContext(context, obj);
            UndefinedMarker undefinedMarker = ThreadContextUtils.NO_STATE;
            // An undispatched event loop is attached only when updateContext returned a real
            // previous state.
            if (oldState != undefinedMarker) {
                eventLoop = Objects2.attachUndispatched(continuation2, context, oldState);
            } else {
                eventLoop = null;
            }
            try {
                CoroutineContext context2 = continuation2.getContext();
                Object takeState = takeState();
                Throwable failureCause = getFailureCause(takeState);
                if (failureCause == null) {
                    int i = this.resumeMode;
                    Job job = null;
                    boolean cancellable = true;
                    // Only modes 1 and 2 consult the Job. Other modes resume even when the job is
                    // no longer active.
                    if (i != 1 && i != 2) {
                        cancellable = false;
                    }
                    if (cancellable) {
                        job = (Job) context2.get(HoneyPairHelper.variantNine);
                    }
                    // With no job or an active job the result is delivered. Otherwise
                    // onCancellation runs first, then the continuation receives the job's
                    // CancellationException as a failure.
                    if (job == null || job.isActive()) {
                        Object successfulResult = getSuccessfulResult(takeState);
                        continuation2.resumeWith(successfulResult);
                        return;
                    }
                    CancellationException cancellationException = job.getCancellationException();
                    onCancellation(cancellationException);
                    continuation2.resumeWith(Checks.createFailure(cancellationException));
                    return;
                }
                continuation2.resumeWith(new Failure(failureCause));
            } finally {
                // The context is restored unless an attached event loop reports its unconfined
                // loop inactive.
                if (eventLoop == null || eventLoop.isUnconfinedLoopActive()) {
                    ThreadContextUtils.restoreContext(context, oldState);
                }
            }
        } catch (Throwable th) {
            // Any throwable, including one thrown by resumeWith, goes here instead of leaving
            // run().
            handleFatalException(th);
        }
    }
}

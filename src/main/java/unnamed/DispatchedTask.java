/*
 * Base task that resumes a coroutine continuation on whichever thread runs it. run unwraps
 * getDelegate as a DispatchedContinuation, installs its thread context and takes the state from
 * the subclass via takeState. The inner continuation is then resumed with the failure from
 * getFailureCause if there is one. If resumeMode is 1 or 2 and the context's Job is no longer
 * active, it is resumed with a cancellation instead; otherwise it gets getSuccessfulResult. The
 * context is restored in a finally block, and any throwable escaping this path goes to
 * handleFatalException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.scheduling.Task;

public abstract class DispatchedTask extends Task {
    /**
     * Modes 1 and 2 make the resume check the Job for cancellation; any other value skips that
     * check.
     */
    public int resumeMode;

    public DispatchedTask(int i) {
        super();
        this.resumeMode = i;
    }

    /**
     * Called with the Job's cancellation cause just before the continuation is resumed with it.
     * Does nothing here.
     */
    public void onCancellation(CancellationException cancellationException) {
    }

    /**
     * Only a CompletedExceptionally carries a cause. Any other state, null included, is treated as success.
     */
    public Throwable getFailureCause(Object obj) {
        CompletedExceptionally failureHolder = obj instanceof CompletedExceptionally ? (CompletedExceptionally) obj : null;
        if (failureHolder != null) {
            return failureHolder.cause;
        }
        return null;
    }

    /**
     * Returns the state unchanged; run passes the result straight to resumeWith.
     */
    public Object getSuccessfulResult(Object obj) {
        return obj;
    }

    public abstract Continuation getDelegate();

    /**
     * Wraps th in a CoroutinesInternalError and hands it to the exception handler of the
     * delegate's context, without rethrowing.
     */
    public final void handleFatalException(Throwable th) {
        CoroutinesInternalError exception = new CoroutinesInternalError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", th);
        CoroutineExceptionHandlerKt.handleCoroutineException(getDelegate().getContext(), exception);
    }

    /**
     * Called once per run, inside the installed thread context, to fetch the state to resume with.
     */
    public abstract Object takeState();

    public final void run() {
        UndispatchedCoroutine eventLoop;
        try {
            Continuation continuation = getDelegate();
            continuation.getClass();
            // A delegate of any other type throws ClassCastException here, which the outer catch
            // sends to handleFatalException.
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            Continuation continuation2 = dispatchedContinuation.continuation;
            Object obj = dispatchedContinuation.countOrElement;
            CoroutineContext context = continuation2.getContext();
            // The previous state returned here must be handed back to restoreThreadContext in the
            // finally block.
            Object oldState = ThreadContextKt.updateThreadContext(context, obj);
            Symbol undefinedMarker = ThreadContextKt.NO_THREAD_ELEMENTS;
            // An undispatched completion is attached only when updateContext returned a real
            // previous state.
            if (oldState != undefinedMarker) {
                eventLoop = CoroutineContextKt.updateUndispatchedCompletion(continuation2, context, oldState);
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
                    if (i != 1 && i != 2) {
                        cancellable = false;
                    }
                    if (cancellable) {
                        job = (Job) context2.get(Job.Key);
                    }
                    // With no Job in the context, or a mode other than 1 or 2, the successful
                    // result is delivered unconditionally.
                    if (job == null || job.isActive()) {
                        Object successfulResult = getSuccessfulResult(takeState);
                        continuation2.resumeWith(successfulResult);
                        return;
                    }
                    // A cancelled Job turns even a successful state into a failure carrying the
                    // Job's CancellationException.
                    CancellationException cancellationException = job.getCancellationException();
                    onCancellation(cancellationException);
                    continuation2.resumeWith(ResultKt.createFailure(cancellationException));
                    return;
                }
                // A failed state resumes with its own cause and skips the Job check entirely.
                continuation2.resumeWith(ResultKt.createFailure(failureCause));
            } finally {
                // The context is restored unless an attached undispatched completion keeps it
                // (clearThreadContext false).
                if (eventLoop == null || eventLoop.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldState);
                }
            }
        } catch (Throwable th) {
            // Catches failures from the setup, the resume and the restore alike, so run itself
            // never throws.
            handleFatalException(th);
        }
    }
}

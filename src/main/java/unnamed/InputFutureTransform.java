/*
 * Future whose value is derived from an input future. run() is called once the input is done and
 * copies its outcome: a cancelled input cancels this future, a failure becomes this future's
 * exception, and a value goes through the subclass's transform and then setResult. When this
 * future completes, afterDone passes a cancellation on to the input and drops both references.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class InputFutureTransform extends AbstractFuture implements Runnable {
    public static final int INITIAL_STATE;
    public ListenableFuture inputFuture;
    public Object function;

    public InputFutureTransform(ListenableFuture inputFuture, Object function) {
        // getClass() throws NullPointerException for a null argument, so a null input or function
        // fails here at construction.
        inputFuture.getClass();
        this.inputFuture = inputFuture;
        function.getClass();
        this.function = function;
    }

    @Override
    public final void afterDone() {
        Future future = this.inputFuture;
        // Uses the same interrupt flag this future was cancelled with.
        if ((future != null) & isCancelled()) {
            future.cancel(wasInterrupted());
        }
        // Clearing both fields stops a finished future from holding on to the input and the
        // function.
        this.inputFuture = null;
        this.function = null;
    }

    @Override
    public final String pendingToString() {
        ListenableFuture listenableFuture = this.inputFuture;
        Object function = this.function;
        String pendingToString = super.pendingToString();
        String prefix = listenableFuture != null ? "inputFuture=[" + listenableFuture + "], " : "";
        if (function != null) {
            return prefix + "function=[" + function + "]";
        }
        if (pendingToString != null) {
            return pendingToString.length() != 0 ? prefix.concat(pendingToString) : new String(prefix);
        }
        return null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ListenableFuture listenableFuture = this.inputFuture;
        Object function = this.function;
        // A cancelled future, or one whose run already cleared its fields, returns at once, so a
        // second run does nothing.
        if (isCancelled() | (listenableFuture == null) | (function == null)) {
            return;
        }
        // Clearing the input before reading it is what marks it as taken for the check above.
        this.inputFuture = null;
        if (listenableFuture.isCancelled()) {
            // setFuture with a cancelled input makes this future cancelled too.
            setFuture(listenableFuture);
            return;
        }
        Object obj;
        try {
            // getDone requires the input to be finished; an ExecutionException is unwrapped to its
            // cause, and other runtime exceptions or errors are set as they are.
            obj = Futures.getDone(listenableFuture);
        } catch (CancellationException e) {
            cancel(false);
            return;
        } catch (ExecutionException e) {
            setException(e.getCause());
            return;
        } catch (RuntimeException e) {
            setException(e);
            return;
        } catch (Error e) {
            setException(e);
            return;
        }
        Object transformed;
        try {
            transformed = transform(function, obj);
        } catch (Throwable e) {
            // The finally clears the function even if setException itself throws.
            try {
                setException(e);
            } finally {
                this.function = null;
            }
            return;
        }
        this.function = null;
        setResult(transformed);
    }

    public abstract void setResult(Object obj);

    /**
     * Any Throwable thrown here, not only IOException, becomes this future's exception.
     */
    public abstract Object transform(Object function, Object input) throws IOException;

    static {
        INITIAL_STATE = 0;
    }
}

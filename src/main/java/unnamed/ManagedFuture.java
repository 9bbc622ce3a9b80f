package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * A future over several inputs (RunnableTask tags 0 and 1): the first failed input fails it, a
 * cancelled input cancels it, and once every input has finished it holds their values in order.
 */
public final class ManagedFuture extends AbstractFuture<List<Object>> {
    // The inputs; null once the aggregate was cancelled.
    public Collection<ListenableFuture<?>> futures;
    private int remaining;

    public ManagedFuture(Collection<ListenableFuture<?>> futures) {
        this.futures = futures;
        this.remaining = futures.size();
    }

    public boolean fail(Throwable error) {
        return setException(error);
    }

    /**
     * Counts one input as finished. After the last one the values are read from outcome's futures,
     * or from all inputs when outcome is null; a cancelled or failed aggregate reads nothing.
     */
    public void finish(Outcome outcome) {
        synchronized (this) {
            if (--remaining > 0) {
                return;
            }
        }
        Collection<ListenableFuture<?>> inputs = outcome != null ? outcome.futures : futures;
        futures = null;
        if (inputs == null || isDone()) {
            return;
        }
        List<Object> values = new ArrayList<>();
        try {
            for (ListenableFuture<?> input : inputs) {
                values.add(Futures.getDone(input));
            }
            set(values);
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (RuntimeException e) {
            // A cancelled input (CancellationException) fails the aggregate too.
            setException(e);
        }
    }
}

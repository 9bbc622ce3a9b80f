/*
 * A single AsyncTransform class whose kind field picks one of several asynchronous steps, with
 * arg1 and arg2 holding that step's inputs. Kind 0 submits a refresh, kind 1 reads the store cache
 * and chains a kind 3 step that enqueues a collecting function on the store's writer, and kind 2
 * performs a store write. Any other kind wraps another AsyncTransform and runs it with a given
 * trace span made current.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class AsyncStep implements AsyncTransform {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public AsyncStep(int i, Object obj, Object obj2) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override
    public final ListenableFuture apply(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                RefreshCoordinator coordinator = (RefreshCoordinator) this.arg1;
                RefreshKey key = (RefreshKey) this.arg2;
                // Kind 0 runs the refresh on whichever executor service runnerProvider yields at
                // call time.
                return ((ListeningExecutorService) coordinator.runnerProvider.get()).submit(new RefreshCallable(coordinator, key));
            case 1:
                List items = (List) this.arg1;
                StoreHandle handle = (StoreHandle) obj;
                ArrayList results = new ArrayList(items.size());
                Iterator iterator = items.iterator();
                // Only an empty items list reaches the pipeline. If any element remains, the
                // iterator goes to rejectRemaining and the throwable it returns is thrown.
                if (iterator.hasNext()) {
                    throw HashUtils.rejectRemaining(iterator);
                } else {
                    AsyncStep collect = ContextPropagation.wrap(new FutureAllFunction(this, results, items.size()));
                    Executor executor = MoreExecutors.directExecutor();
                    // Every stage uses the direct executor, so each continuation runs on the
                    // thread that completes the previous future, or on the caller if that future
                    // is already done.
                    return FutureUtils.transformAsync(FutureUtils.transform(FutureUtils.transformAsync(FutureUtils.from(handle.store.cache.read()), ContextPropagation.wrap(new AsyncStep(3, handle, collect)), executor), new ResultMapper(), executor), ContextPropagation.wrap(new FutureAllFunction(this, items.size(), results)), executor);
                }
            case 2:
                UriStore store = (UriStore) this.arg1;
                StoreValue value = (StoreValue) this.arg2;
                store.write((Uri) FutureUtils.getDone((ListenableFuture) store.uriFuture), obj);
                // pendingValue changes only after write returns without throwing, and the
                // assignment is made while holding store.lock.
                synchronized (store.lock) {
                    store.pendingValue = value;
                }

                return FutureUtils.immediate(obj);
            case 3:
                return ((StoreHandle) this.arg1).store.writer.enqueue((AsyncStep) this.arg2, MoreExecutors.directExecutor());
            default:
                TraceSpan span = (TraceSpan) this.arg1;
                ThreadTraceState state = Tracer.currentState();
                // swapSpan returns the span it replaced, and the finally block puts that span back
                // whether the delegate returns a future, returns null or throws.
                TraceSpan previous = Tracer.swapSpan(state, span);

                ListenableFuture future;
                try {
                    future = ((AsyncTransform) this.arg2).apply(obj);
                    if (future == null) {
                        throw new IllegalStateException("AsyncFunction should return a ListenableFuture instead of null.");
                    }
                } catch (Throwable error) {
                    // A null future's IllegalStateException is thrown inside the try, so it too
                    // passes through TraceErrors.attach before being rethrown.
                    TraceErrors.attach(error);
                    throw error;
                } finally {
                    Tracer.swapSpan(state, previous);
                }

                return future;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                Object delegate = this.arg2;
                String text = ((AsyncTransform) delegate).toString();
                // Capacity 14 covers the 13 characters of "propagating=[" plus the closing
                // bracket.
                StringBuilder builder = new StringBuilder(text.length() + 14);
                builder.append("propagating=[");
                builder.append(delegate);
                builder.append("]");
                return builder.toString();
            // Only kind 4 gets the propagating form, while apply handles kind 4 through its
            // default branch along with every kind above 3.
            default:
                return super.toString();
        }
    }
}

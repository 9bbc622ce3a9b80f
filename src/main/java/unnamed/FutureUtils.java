package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.UncheckedExecutionException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** guava's Futures under the names AsyncStep calls. */
public final class FutureUtils {
    public static ListenableFuture transformAsync(ListenableFuture input, AsyncFunction function, Executor executor) {
        return Futures.transformAsync(input, function, executor);
    }

    public static ListenableFuture transform(ListenableFuture input, Function function, Executor executor) {
        return Futures.transform(input, function, executor);
    }

    // A future as it is; any other value as a future already done with it.
    public static ListenableFuture from(Object value) {
        return value instanceof ListenableFuture ? (ListenableFuture) value : Futures.immediateFuture(value);
    }

    public static Object getDone(ListenableFuture future) {
        try {
            return Futures.getDone(future);
        } catch (ExecutionException e) {
            throw new UncheckedExecutionException(e.getCause());
        }
    }

    public static ListenableFuture immediate(Object value) {
        return Futures.immediateFuture(value);
    }
}

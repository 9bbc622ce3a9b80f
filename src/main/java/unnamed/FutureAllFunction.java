package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * AsyncStep kind 1's steps over its results: built (owner, results, count) it adds each input to
 * the results; built (owner, count, results) it answers the results (count of them expected).
 */
public final class FutureAllFunction implements AsyncTransform {
    public final AsyncStep owner;
    public final List results;
    public final int count;
    public final boolean collects;

    public FutureAllFunction(AsyncStep owner, List results, int count) {
        this(owner, results, count, true);
    }

    public FutureAllFunction(AsyncStep owner, int count, List results) {
        this(owner, results, count, false);
    }

    private FutureAllFunction(AsyncStep owner, List results, int count, boolean collects) {
        this.owner = owner;
        this.results = results;
        this.count = count;
        this.collects = collects;
    }

    @Override
    public ListenableFuture apply(Object input) {
        if (collects) {
            results.add(input);
            return Futures.immediateFuture(input);
        }
        return Futures.immediateFuture(results);
    }
}

package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/** App Check's token refresh as TaskRunnable 5 watches it: the fetch in flight and the executor its failure is reported on. */
public final class TokenRefresher {
    public final TaskCompletionSource source;
    public final Executor executor;

    public TokenRefresher(TaskCompletionSource source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }
}

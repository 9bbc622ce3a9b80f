package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Kind 1, once the values are stored: they become what the cache's reads get. */
public final class CacheContinuation implements SuccessContinuation {
    public final int kind;
    public final ConfigCache cache;
    public final ExperimentConfig container;

    public CacheContinuation(int kind, ConfigCache cache, ExperimentConfig container) {
        this.kind = kind;
        this.cache = cache;
        this.container = container;
    }

    @Override
    public Task then(Object stored) {
        synchronized (cache) {
            cache.current = Tasks.forResult(container);
            return cache.current;
        }
    }
}

package unnamed;

import java.util.concurrent.Callable;

/** Kind 0, on the cache's executor: stores fetched values as the cache's saved copy. */
public final class CacheCallable implements Callable {
    public final int kind;
    public final ConfigCache cache;
    public final ExperimentConfig container;

    public CacheCallable(int kind, ConfigCache cache, ExperimentConfig container) {
        this.kind = kind;
        this.cache = cache;
        this.container = container;
    }

    @Override
    public Object call() {
        synchronized (cache) {
            cache.saved = container;
        }
        return container;
    }
}

package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/** Fetched Remote Config values: saved is the stored copy, current what reads get. */
public final class ConfigCache {
    public final Executor executor;
    public ExperimentConfig saved;
    public Task current;

    public ConfigCache(Executor executor) {
        this.executor = executor;
    }
}

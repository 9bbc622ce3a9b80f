package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** App Check's token store: the current token and the storage it is kept in (RunnableTask tags 15 and 16). */
public final class ConfigStore implements StoreHolder {
    public final StorageHelper storage;
    // The token in force; null until one is restored or received.
    public volatile DefaultAppCheckToken token;
    // Token listeners (TaskDispatcher2); both lists count for the refresh schedule.
    public final List<ListenerEntry> listeners = new CopyOnWriteArrayList<>();
    public final List<ListenerEntry> extraListeners = new CopyOnWriteArrayList<>();
    public final RefreshManager refreshManager;

    public ConfigStore(StorageHelper storage, Executor executor, ScheduledExecutorService scheduler) {
        this.storage = storage;
        this.refreshManager = new RefreshManager(new DelayedTaskScheduler(this, executor, scheduler));
    }

    /** Whether the token in force has not expired yet. */
    public boolean hasValidToken() {
        DefaultAppCheckToken current = this.token;
        return current != null && current.receivedAt + current.expiresIn > System.currentTimeMillis();
    }

    /** Asks the provider (the App Check stand-in) for a token; the task fails when it gives none (TaskRunnable 5). */
    public Task<AppCheckToken> fetchTokenFromProvider() {
        TaskCompletionSource<AppCheckToken> source = new TaskCompletionSource<>();
        AppVerificationToken.requestToken("AppCheck", value -> {
            AppCheckToken token = (AppCheckToken) value;
            if (token.success) {
                source.setResult(token);
            } else {
                source.setException(new IllegalStateException(token.message));
            }
            return kotlin.Unit.INSTANCE;
        });
        return source.getTask();
    }
}

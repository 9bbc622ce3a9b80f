package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** App Check's token store: the current token and the storage it is kept in (RunnableTask tags 15 and 16). */
public final class ConfigStore {
    public final StorageHelper storage;
    // The token in force; null until one is restored or received.
    public volatile DefaultAppCheckToken token;

    public ConfigStore(StorageHelper storage) {
        this.storage = storage;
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

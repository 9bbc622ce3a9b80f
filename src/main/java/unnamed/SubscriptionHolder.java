package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionHolder {
    public final String name;
    /**
     * volatile so that readers not holding lock see the latest entry.
     */
    public volatile DataStore cachedValue;
    public final Object lock;

    public SubscriptionHolder(String name, ReplaceFileCorruptionHandler factory, Function callback, CoroutineScope context) {
        this.name = name;
        this.lock = new Object();
    }
}

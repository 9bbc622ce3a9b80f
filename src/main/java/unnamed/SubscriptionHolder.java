/*
 * Keeps the settings needed to build one DataStore, alongside a slot for the built instance and a
 * private lock object. Every field except cachedValue is final and set once in the constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionHolder {
    public final String name;
    /**
     * Starts null, and volatile makes an assignment from one thread visible to reads on other
     * threads.
     */
    public volatile DataStore cachedValue;
    public final Object lock;
    private final ReplaceFileCorruptionHandler corruptionHandler;
    private final Function1 produceMigrations;
    private final CoroutineScope scope;

    public SubscriptionHolder(String name, ReplaceFileCorruptionHandler factory, Function1 callback, CoroutineScope context) {
        this.name = name;
        this.corruptionHandler = factory;
        this.produceMigrations = callback;
        this.scope = context;
        this.lock = new Object();
    }
}

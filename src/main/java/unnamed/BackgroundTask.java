/*
 * Packs several small deferred actions into one zero-argument callable, and the key picks which
 * action invoke() runs. The type and value fields are the action's two inputs, and each key casts
 * them differently. Keys 1 and 2 change work state inside a database transaction and then
 * reschedule. Key 0 drops a registration, while key 3 and the default branch resolve storage
 * locations from a Context.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;

public final class BackgroundTask extends Lambda implements Function0 {
    public final int key;
    public final Object type;
    public final Object value;

    public BackgroundTask(int i, Object obj, Object obj2) {
        super(0);
        this.key = i;
        this.type = obj;
        this.value = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.key;
        Object obj = this.value;
        Object obj2 = this.type;
        // Key 0 unregisters, 1 and 2 update work, 3 returns a data store file, and any other key
        // returns SharedPreferences.
        switch (i) {
            case 0: {
                Registry registry = ((RegistryHolder) obj2).registry;
                Registration registration = (Registration) obj;
                synchronized (registry.lock) {
                    // onEmpty runs only when this call actually removed the registration and left
                    // the set empty, so removing one that is already gone does nothing. Holding
                    // the lock makes the removal and the emptiness check one step for other
                    // threads.
                    if (registry.registrations.remove(registration) && registry.registrations.isEmpty()) {
                        registry.onEmpty();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                WorkManager workManager = (WorkManager) obj2;
                WorkDatabase workDatabase = workManager.workDatabase;
                workDatabase.runInTransaction(new RunnableTask(5, workManager, (UUID) obj));
                // Scheduling runs after the transaction returns, so the schedulers see the
                // committed changes.
                WorkerUtils.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers);
                return Unit.INSTANCE;
            }
            case 2: {
                String str = (String) obj2;
                WorkManager workManager2 = (WorkManager) obj;
                WorkDatabase workDatabase = workManager2.workDatabase;
                workDatabase.runInTransaction(new WorkTask(workDatabase, str, workManager2, 0));
                WorkerUtils.schedule(workManager2.configuration, workDatabase, workManager2.schedulers);
                return Unit.INSTANCE;
            }
            case 3:
                return Lazies.dataStoreFile((Context) obj2, ((SubscriptionHolder) obj).name.concat(".preferences_pb"));
            default: {
                // Mode 0 is Android's private mode, so only this app can read the file.
                SharedPreferences sharedPrefs = ((Context) obj2).getSharedPreferences((String) obj, 0);
                return sharedPrefs;
            }
        }
    }
}

package unnamed;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** The transport runtime's event scheduler: ActionTask2 case 0 decorates an event for its backend, EventPersistTask stores it and schedules its upload. */
public final class SchedulerRuntime {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final BackendRegistry backends;
    public final Executor executor;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;

    public SchedulerRuntime(BackendRegistry backends, Executor executor, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard guard) {
        this.backends = backends;
        this.executor = executor;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}

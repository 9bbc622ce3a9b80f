package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/** Stores a decorated transport event and schedules one upload attempt for its context, under the scheduler's guard. */
public final class EventPersistTask implements Runnable {
    public final SchedulerRuntime scheduler;
    public final TransportContext context;
    public final EventInternal event;

    public EventPersistTask(SchedulerRuntime scheduler, TransportContext context, EventInternal event) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    @Override
    public void run() {
        scheduler.guard.runCriticalSection(() -> {
            scheduler.eventStore.persist(context, event);
            scheduler.workScheduler.schedule(context, 1);
            return null;
        });
    }
}

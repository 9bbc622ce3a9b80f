package unnamed;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** The transport runtime's event scheduler: its backends and executor (ActionTask2 case 0 schedules with them). */
public final class SchedulerRuntime {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final BackendRegistry backends;
    public final Executor executor;

    public SchedulerRuntime(BackendRegistry backends, Executor executor) {
        this.backends = backends;
        this.executor = executor;
    }
}

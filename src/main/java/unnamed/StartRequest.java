package unnamed;

import androidx.work.impl.WorkManagerImpl;

/** Dispatches the system-alarm commands of one start request on a work manager. */
public final class StartRequest {
    public final WorkManagerImpl environment;

    public StartRequest(WorkManagerImpl environment) {
        this.environment = environment;
    }
}

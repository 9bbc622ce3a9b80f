package unnamed;

import androidx.work.Clock;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

/** One running piece of work as the processor holds it: its WorkSpec, the DAO that stores it and the clock it is timed by. */
public final class WorkSpecRecord {
    // WorkManager's log tag for the work wrapper.
    public static final String TAG = Logger2.tagWithPrefix("WorkerWrapper");
    public final WorkSpec spec;
    public final String workSpecId;
    public final WorkSpecDao dao;
    public final Clock clock;

    public WorkSpecRecord(WorkSpec spec, WorkSpecDao dao, Clock clock) {
        this.spec = spec;
        this.workSpecId = spec.id;
        this.dao = dao;
        this.clock = clock;
    }
}

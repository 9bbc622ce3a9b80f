package unnamed;

import androidx.work.impl.model.WorkSpec;

/** One running piece of work as the processor holds it: its WorkSpec. */
public final class WorkSpecRecord {
    public final WorkSpec spec;

    public WorkSpecRecord(WorkSpec spec) {
        this.spec = spec;
    }
}

package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.IdGenerator;

/** Hands out AlarmManager request codes from WorkManager's id counters in the work database. */
public final class AlarmIdAllocator {
    public final IdGenerator ids;
    public final int kind;

    public AlarmIdAllocator(WorkDatabase database, int kind) {
        this.ids = new IdGenerator(database);
        this.kind = kind;
    }

    public int nextAlarmId() {
        return ids.nextAlarmManagerId();
    }
}

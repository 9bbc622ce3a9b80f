/*
 * A Callable whose behaviour is chosen by kind; both branches work on the WorkSpecRecord owner and
 * return a Boolean. Kind 0 checks the in-memory WorkSpec and returns TRUE when the work should not
 * run now, either because it is not ENQUEUED or because it is periodic or backed off and its next
 * run time is still ahead. Any other kind reads the stored state, and if it is ENQUEUED it moves
 * it to RUNNING, increments the attempt count and sets the stop reason. It returns TRUE only when
 * that transition happened.
 */
package unnamed;

import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.concurrent.Callable;

public final class EnqueueCallable implements Callable {
    public final int kind;
    public final WorkSpecRecord owner;

    public EnqueueCallable(WorkSpecRecord workSpecRecord, int i) {
        this.kind = i;
        this.owner = workSpecRecord;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        WorkInfo.State state = WorkInfo.State.ENQUEUED;
        WorkSpecRecord owner = this.owner;
        switch (kind) {
            case 0: {
                WorkSpec workSpec = owner.spec;
                Boolean result;
                if (workSpec.state != state) {
                    String tag = WorkSpecRecord.TAG;
                    Logger2.get().debug(tag, workSpec.workerClassName + " is not in ENQUEUED state. Nothing more to do");
                    result = Boolean.TRUE;
                } else {
                    if (workSpec.isPeriodic() || workSpec.isBackedOff()) {
                        // This only forces a null check on the clock; the time itself comes from
                        // System.currentTimeMillis.
                        owner.clock.getClass();
                        // Example: a next run time of 10000 ms with a current time of 9000 ms is
                        // an early start, so execution is delayed and TRUE is returned.
                        if (System.currentTimeMillis() < workSpec.calculateNextRunTime()) {
                            Logger2.get().debug(WorkSpecRecord.TAG,
                                    "Delaying execution for " + workSpec.workerClassName
                                    + " because it is being executed before schedule.");
                            return Boolean.TRUE;
                        }
                    }
                    // FALSE means the work is ENQUEUED and due, so the caller may go on to run it.
                    result = Boolean.FALSE;
                }
                return result;
            }
            default: {
                WorkSpecDao workSpecDao = owner.dao;
                String str = owner.workSpecId;
                boolean z = false;
                // Any state other than ENQUEUED leaves the store untouched and yields false. This
                // includes a null state returned for an id the DAO does not hold.
                if (workSpecDao.getState(str) == state) {
                    workSpecDao.setState(WorkInfo.State.RUNNING, str);
                    workSpecDao.incrementWorkSpecRunAttemptCount(str);
                    workSpecDao.setStopReason(str, -256);
                    z = true;
                }
                return Boolean.valueOf(z);
            }
        }
    }
}

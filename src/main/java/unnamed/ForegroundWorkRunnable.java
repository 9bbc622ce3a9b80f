package unnamed;

import androidx.work.impl.model.WorkSpecDao;

/** A worker's setForegroundAsync job: the work records it reads and the processor that moves the work to the foreground. */
public final class ForegroundWorkRunnable {
    public final WorkSpecDao workSpecDao;
    public final WorkProcessor processor;

    public ForegroundWorkRunnable(WorkSpecDao workSpecDao, WorkProcessor processor) {
        this.workSpecDao = workSpecDao;
        this.processor = processor;
    }
}

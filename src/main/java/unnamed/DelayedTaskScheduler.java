/*
 * Runs one delayed task at a time on a scheduled executor. Each new schedule cancels the previous
 * pending task.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskScheduler {
    public final ConfigStore configStore;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public volatile ScheduledFuture pendingTask;
    public volatile long scheduledAt;

    public DelayedTaskScheduler(ConfigStore configStore, Executor executor, ScheduledExecutorService scheduledExecutorService) {
        this.configStore = configStore;
        this.executor = executor;
        this.scheduler = scheduledExecutorService;
        this.scheduledAt = -1L;
    }

    /**
     * cancel(false) does not interrupt a task that is already running, and does nothing when no
     * task exists or it has finished.
     */
    public final void cancelPending() {
        if (pendingTask == null || pendingTask.isDone()) {
            return;
        }
        pendingTask.cancel(false);
    }

    /**
     * A negative delay is clamped to 0, for example -50 becomes 0 and runs at once; scheduledAt is
     * reset to -1 before the new task is queued.
     */
    public final void scheduleAfter(long delayMillis) {
        cancelPending();
        this.scheduledAt = -1L;
        pendingTask = this.scheduler.schedule(new TaskRunnable(this, 5), Math.max(0L, delayMillis), TimeUnit.MILLISECONDS);
    }
}

package unnamed;

import java.util.concurrent.ScheduledFuture;

/** Schedules a task that reports to the given completer, and returns the task's scheduled future. */
public interface FutureFactory {
    ScheduledFuture create(FutureCompleter completer);
}

package unnamed;

/** What a scheduled task reports its outcome to: the future that waits for it. */
public final class FutureCompleter {
    public final ScheduledFutureDelegate future;

    public FutureCompleter(ScheduledFutureDelegate future) {
        this.future = future;
    }
}

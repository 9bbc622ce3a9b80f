package unnamed;

/** The pause work an ActivityTracker has posted and not yet run; a resume cancels it. */
public final class PauseTracker {
    public final ActivityTracker tracker;
    public PauseRunnable pendingRunnable;

    public PauseTracker(ActivityTracker tracker) {
        this.tracker = tracker;
    }
}

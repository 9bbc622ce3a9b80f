package unnamed;

/** The delayed work of a pause: marks the tracker and its session as gone to the background. */
public final class PauseRunnable implements Runnable {
    public final PauseTracker pauseTracker;
    public final long wallTime;
    public final long elapsedTime;

    public PauseRunnable(PauseTracker pauseTracker, long wallTime, long elapsedTime) {
        this.pauseTracker = pauseTracker;
        this.wallTime = wallTime;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public void run() {
        ActivityTracker tracker = pauseTracker.tracker;
        tracker.assertThread();
        pauseTracker.pendingRunnable = null;
        tracker.backgrounded = true;
        ((AppMeasurementHost) tracker.host).session.backgroundedFlag.set(true);
    }
}

package unnamed;

/** An ActivityTracker's engagement timer with the start and last times of its interval. */
public final class TimerState {
    public final ActivityTracker tracker;
    public final AdjustmentTimer timer;
    public long startTime;
    public long lastTime;

    public TimerState(ActivityTracker tracker, AdjustmentTimer timer) {
        this.tracker = tracker;
        this.timer = timer;
    }
}

package unnamed;

/** An ActivityTracker's session timer: the wall-clock and elapsed times of its last update. */
public final class ComponentHolder3 {
    public final ActivityTracker tracker;
    public long lastWallTime;
    public long lastElapsedTime;

    public ComponentHolder3(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    public void update(long wallTime, long elapsedTime) {
        lastWallTime = wallTime;
        lastElapsedTime = elapsedTime;
    }
}

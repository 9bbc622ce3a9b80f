package unnamed;

/**
 * A part bound to the object it belongs to (tracker), chosen by kind; 20 is a ComponentBuilder's,
 * 0 an ActivityTracker's session timer, which keeps the wall-clock and elapsed times of its last update.
 */
public final class ComponentHolder3 {
    public final Object tracker;
    public final int kind;
    public long lastWallTime;
    public long lastElapsedTime;

    public ComponentHolder3(Object tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    public void update(long wallTime, long elapsedTime) {
        lastWallTime = wallTime;
        lastElapsedTime = elapsedTime;
    }
}

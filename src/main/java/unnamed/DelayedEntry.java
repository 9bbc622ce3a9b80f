package unnamed;

/**
 * A task that an event loop runs once its time, in nanoseconds, has come.
 */
public abstract class DelayedEntry implements Runnable {
    public final long nanoTime;

    public DelayedEntry(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + nanoTime + "]";
    }
}

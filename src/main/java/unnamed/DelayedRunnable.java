/*
 * A DelayedEntry that carries a Runnable: run delegates to it, and toString appends it to the base
 * text.
 */
package unnamed;

public final class DelayedRunnable extends DelayedEntry {
    public final Runnable task;

    public DelayedRunnable(long j, final Runnable runnable) {
        super(j);
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}

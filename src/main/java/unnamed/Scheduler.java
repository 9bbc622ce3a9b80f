package unnamed;

/** The measurement service's worker thread; its calls must come from that thread. */
public final class Scheduler {
    public final Thread thread;

    public Scheduler(Thread thread) {
        this.thread = thread;
    }

    public void checkOnThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}

package unnamed;

/** A posted action; kind 12 fires a DelayedRunnable2 (target) whose post came due. */
public final class PostAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object context;

    public PostAction(int kind, Object target, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public void run() {
        DelayedRunnable2 delayed = (DelayedRunnable2) this.target;
        // A post that cancel() already cleared does nothing; otherwise it is no longer pending
        // once it runs.
        boolean pending = delayed.lastPostTime != 0;
        delayed.lastPostTime = 0;
        if (pending) {
            delayed.execute();
        }
    }
}

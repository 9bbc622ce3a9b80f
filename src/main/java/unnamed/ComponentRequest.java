package unnamed;

import android.os.Handler;

/** A piece of work and the thread (queue) it must run on; TaskRunnable's last case hands it over. */
public final class ComponentRequest {
    public final Handler queue;
    public final Runnable task;

    public ComponentRequest(Handler queue, Runnable task) {
        this.queue = queue;
        this.task = task;
    }
}

/*
 * Base for work that runs after a delay on the main thread. schedule posts the instance's
 * PostAction to a handler bound to the main looper and records when it posted; cancel removes that
 * post and zeroes the time. Subclasses supply execute, and one handler is shared by all instances
 * through a static field.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;

public abstract class DelayedRunnable2 {
    public final AppContext app;
    public final PostAction postAction;
    public volatile long lastPostTime;
    public static volatile MainHandler handler;

    public DelayedRunnable2(AppContext app) {
        Preconditions.checkNotNull(app);
        this.app = app;
        this.postAction = new PostAction( 12, this, app);
    }

    public final void schedule( long time) {
        // Cancelling first means repeated calls never leave two pending posts of the same action;
        // a negative delay only cancels.
        cancel();
        if (time >= 0) {
            AppContext app = this.app;
            app.getClock().getClass();
            this.lastPostTime = System.currentTimeMillis();
            if (!getHandler().postDelayed(this.postAction, time)) {
                // postDelayed returns false when the looper is quitting, so the action will not
                // run and only this log records it.
                app.getLogger().error.log(Long.valueOf(time), "Failed to schedule delayed post. time");
            }
        }
    }

    public final void cancel() {
        this.lastPostTime = 0;
        getHandler().removeCallbacks(this.postAction);
    }

    public abstract void execute();

    public final Handler getHandler() {
        MainHandler handler2 = handler;
        if ( handler2 != null) {
            return handler2;
        }
        // Double-checked creation: the volatile field plus the class lock make racing threads
        // build a single handler and all use it.
        synchronized (DelayedRunnable2.class) {
            if ( handler == null) {
                handler = new MainHandler(this.app.getContext().getMainLooper(), 1);
            }
            handler2 = handler;
        }
        return handler2;
    }
}

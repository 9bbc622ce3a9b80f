package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** A finished task leaves AuthTokenUtils' cache: kind 0 the refresh task, 1 the cached task. */
public final class CachedTaskListener implements OnCompleteListener {
    public final Task task;
    public final int kind;

    public CachedTaskListener(Task task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task done) {
        synchronized (AuthTokenUtils.lock) {
            if (kind == 0 && AuthTokenUtils.refreshTask == task) {
                AuthTokenUtils.refreshTask = null;
                AuthTokenUtils.refreshTaskTime = 0L;
            } else if (kind == 1 && AuthTokenUtils.cachedTask == task) {
                AuthTokenUtils.cachedTask = null;
                AuthTokenUtils.cachedTaskTime = 0L;
            }
        }
    }
}

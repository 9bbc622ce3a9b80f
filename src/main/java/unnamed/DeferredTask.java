package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.atomic.AtomicBoolean;

/** Background work run once off the main thread; its result is handed back on the main thread. */
public final class DeferredTask {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean started = new AtomicBoolean();
    public final BackgroundWork task;

    public DeferredTask(BackgroundWork task) {
        this.task = task;
    }

    public void postOnMainThread(Object result) {
        new Handler(Looper.getMainLooper()).post(() -> task.onResult(result));
    }
}

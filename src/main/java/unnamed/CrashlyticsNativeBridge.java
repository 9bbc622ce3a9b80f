package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Crashlytics' keys of one session: marked while they changed since the last write; pendingRef holds
 * the queued write (TaskRunnable 18), flag says whether these are the internal keys.
 */
public final class CrashlyticsNativeBridge {
    public final AtomicReference<Runnable> pendingRef = new AtomicReference<>();
    public final AtomicMarkableReference<MapSnapshot> markedState = new AtomicMarkableReference<>(new MapSnapshot(), false);
    public final boolean flag;
    public final ListDispatch dispatch;

    public CrashlyticsNativeBridge(ListDispatch dispatch, boolean flag) {
        this.dispatch = dispatch;
        this.flag = flag;
    }
}

/*
 * Undoes one registration when released, and kind selects which kind of registration it undoes.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class DeferredAction implements Releasable {
    public final Object payload;
    public final Object target;
    public final int kind;

    public DeferredAction(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void release() {
        switch (kind) {
            case 0:
                // Kind 0: removes the ScheduledBlock from the scheduler's handler, so a run still
                // queued there will not happen.
                LooperScheduler scheduler = (LooperScheduler) this.target;
                ScheduledBlock block = (ScheduledBlock) this.payload;
                scheduler.handler.removeCallbacks(block);
                return;
            default:
                // Any other kind: target is a path and payload a listener to detach from the
                // shared observer for that path.
                String path = (String) this.target;
                FileChangeListener listener = (FileChangeListener) this.payload;
                // Holding the shared lock keeps the lookup, removal and possible stop atomic
                // against other changes to byPath.
                synchronized (SharedFileObserver.lock) {
                    LinkedHashMap observers = SharedFileObserver.byPath;
                    SharedFileObserver observer = (SharedFileObserver) observers.get(path);
                    if (observer != null) {
                        observer.listeners.remove(listener);
                        // Only when the last listener leaves is the observer dropped from the map
                        // and stopped; a path with no entry is ignored.
                        if (observer.listeners.isEmpty()) {
                            observers.remove(path);
                            observer.stopWatching();
                        }
                    }
                }
                return;
        }
    }
}

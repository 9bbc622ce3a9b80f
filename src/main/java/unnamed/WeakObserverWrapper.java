/*
 * Registers an observer without keeping it alive: the wrapper holds it weakly, forwards
 * invalidated table sets to it, and on the first invalidation after it has been collected removes
 * itself from the owning registry.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class WeakObserverWrapper extends InvalidationObserver {
    public final ObserverRegistry owner;
    public final WeakReference reference;

    public WeakObserverWrapper(ObserverRegistry owner, InvalidationObserver delegate) {
        // Table names are copied from the delegate up front, since the delegate may later be
        // collected.
        super(delegate.tableNames);
        this.owner = owner;
        this.reference = new WeakReference<>(delegate);
    }

    @Override // unnamed.InvalidationObserver
    public final void onInvalidated(Set set) {
        InvalidationObserver observer = (InvalidationObserver) this.reference.get();
        if (observer != null) {
            observer.onInvalidated(set);
        } else {
            this.owner.removeObserver(this);
        }
    }
}

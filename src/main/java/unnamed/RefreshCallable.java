package unnamed;

import java.util.concurrent.Callable;

/** One refresh of a key by its coordinator. */
public final class RefreshCallable implements Callable {
    public final RefreshCoordinator coordinator;
    public final RefreshKey key;

    public RefreshCallable(RefreshCoordinator coordinator, RefreshKey key) {
        this.coordinator = coordinator;
        this.key = key;
    }

    @Override
    public Object call() throws Exception {
        return coordinator.refresh(key);
    }
}

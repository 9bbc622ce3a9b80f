package unnamed;

/** Refreshes values by key on the runner its provider supplies (AsyncStep kind 0); a subclass does the refresh. */
public abstract class RefreshCoordinator {
    public final DataSource runnerProvider;

    public RefreshCoordinator(DataSource runnerProvider) {
        this.runnerProvider = runnerProvider;
    }

    public abstract Object refresh(RefreshKey key) throws Exception;
}

package unnamed;

/** Hosts the measurement service that DeferredBundleCall and TaskCallable reach. */
public final class DataSourceHost {
    public final BundleService service;

    public DataSourceHost(BundleService service) {
        this.service = service;
    }
}

package unnamed;

/** A database's settings, filled in before the database is made. */
public final class az {
    // Log level.
    public int h;
    // Cache size in bytes.
    public long j;
    // Whether data persists on disk.
    public boolean l;
    // Auth and App Check token sources.
    public DeferredTokenSource c;
    public DeferredTokenSource d;
    // Names the session's persisted data (set for every app but the default one).
    public String persistenceKey;
    public AppInstance app;

    public void h(String persistenceKey) {
        this.persistenceKey = persistenceKey;
    }

    public void f(AppInstance app) {
        this.app = app;
    }
}

package unnamed;

import android.os.Bundle;
import java.util.List;

/** The service a DataSourceHost holds: set up once, then handed bundles for a session. */
public final class BundleService {
    public Scheduler scheduler;

    // Makes the scheduler on the first call; later calls find it ready.
    public void ensureInitialized() {
        if (scheduler == null) {
            scheduler = new Scheduler(Thread.currentThread());
        }
    }

    // Adds the bundle to the session's events and answers them.
    public List<Bundle> process(Bundle bundle, MeasurementSession session) {
        session.events.add(bundle);
        return session.events;
    }
}

/*
 * Callable that first makes the host's service call ensureInitialized and then returns the
 * service's result for processing the stored bundle with the session. It can run on whatever
 * executor the caller submits it to.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class DeferredBundleCall implements Callable {
    public final int variant;
    public final MeasurementSession session;
    public final Bundle bundle;
    public final DataSourceHost host;

    public DeferredBundleCall(DataSourceHost dataSourceHost, MeasurementSession measurementSession, Bundle bundle, int i) {
        super();
        this.variant = i;
        this.session = measurementSession;
        this.bundle = bundle;
        this.host = dataSourceHost;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.variant;
        Bundle bundle = this.bundle;
        MeasurementSession measurementSession = this.session;
        DataSourceHost dataSourceHost = this.host;
        // Both branches make the same two calls in the same order, so variant does not change the
        // result.
        switch (i) {
            case 0:
                // Initialization comes first, so process always runs on an initialized service.
                dataSourceHost.service.ensureInitialized();
                return dataSourceHost.service.process(bundle, measurementSession);
            default:
                DataSourceHost dataSourceHost2 = this.host;
                dataSourceHost2.service.ensureInitialized();
                return dataSourceHost2.service.process(this.bundle, this.session);
        }
    }
}

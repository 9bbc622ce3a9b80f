/*
 * Counts itself on its AppMeasurementHost when built, and counts again in initializedCount once
 * its subclass setup succeeds. initialize may succeed only once, and checkInitialized guards later
 * use.
 */
package unnamed;

public abstract class InitializableComponent extends HostComponent {
    public boolean initialized;

    public InitializableComponent(final AppMeasurementHost appMeasurementHost) {
        super(appMeasurementHost);
        ++((AppMeasurementHost) this.host).componentCount;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        throw new IllegalStateException("Not initialized");
    }

    public final void initialize() {
        if (!this.initialized) {
            // Only a false result from doInitialize marks this component initialized; after a true
            // result, initialized stays false and initialize can run again.
            if (!this.doInitialize()) {
                ((AppMeasurementHost) this.host).initializedCount.incrementAndGet();
                this.initialized = true;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    public abstract boolean doInitialize();
}

package unnamed;

/** Whether a measurement feature is on, for one host. */
public abstract class FeatureState {
    public final AppMeasurementHost host;

    public FeatureState(AppMeasurementHost host) {
        this.host = host;
    }

    public abstract boolean isEnabled();
}

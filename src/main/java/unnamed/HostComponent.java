package unnamed;

/** A component that belongs to one AppMeasurementHost. */
public abstract class HostComponent {
    public final AppMeasurementHost host;

    public HostComponent(AppMeasurementHost host) {
        this.host = host;
    }
}

package unnamed;

/** A performance-monitoring setting named by its local config key and its remote config key. */
public abstract class ServiceStarter {
    public abstract String getConfigKey();

    public abstract String getRemoteKey();
}

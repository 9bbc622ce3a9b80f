package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Host of the measurement components: counts those created and those initialized, and holds the shared ones. */
public final class AppMeasurementHost {
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public final ActivityLog activityLog = new ActivityLog();
    public final ConfigProvider config = new ConfigProvider();
    public final MeasurementSession session = new MeasurementSession();
    public final Clock clock = System::currentTimeMillis;
    public volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkState(Object state) {
        if (state == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}

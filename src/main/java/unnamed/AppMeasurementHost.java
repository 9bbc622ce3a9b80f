package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Host of the measurement components: counts those created and those initialized. */
public final class AppMeasurementHost {
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
}

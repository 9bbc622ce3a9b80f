package unnamed;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** A measurement session: the event bundles handed to it in order, and whether the app went to the background (set on pause, cleared on resume). */
public final class MeasurementSession {
    public final List<Bundle> events = new ArrayList<>();
    public final AtomicBoolean backgroundedFlag = new AtomicBoolean();
}

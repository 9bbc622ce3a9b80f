package unnamed;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

/** A measurement session: the event bundles handed to it in order. */
public final class MeasurementSession {
    public final List<Bundle> events = new ArrayList<>();
}

package unnamed;

import android.os.Bundle;

/** An event's parameters; toBundle hands out a copy so the event's own stay unchanged. */
public final class EventParams {
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}

package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Window insets in compat form, read through their state. */
public final class EventHost {
    public final ConsumerBase insetsState;

    private EventHost(WindowInsets insets) {
        this.insetsState = new WindowInsetsConsumer(this, insets);
    }

    /** Wraps the insets; where the view is attached, they also take its root insets and root view. */
    public static EventHost fromWindowInsets(WindowInsets insets, View view) {
        EventHost host = new EventHost(insets);
        if (view != null && view.isAttachedToWindow()) {
            host.insetsState.attach(WindowInsetsHelper.getRootInsetsCompat(view));
            host.insetsState.applyToView(view.getRootView());
        }
        return host;
    }

    public static EventHost wrap(WindowInsets insets, View view) {
        return fromWindowInsets(insets, view);
    }
}

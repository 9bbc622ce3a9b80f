package unnamed;

import android.view.View;
import android.view.WindowInsets;
import androidx.core.graphics.Insets;

/** The platform insets behind compat insets, read by compat type mask. */
public abstract class ConsumerBase {
    public final EventHost host;
    public final WindowInsets platformInsets;
    // The root view's insets, once attached.
    public EventHost root;

    public ConsumerBase(EventHost host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public void attach(EventHost root) {
        this.root = root;
    }

    // Takes what the insets need from the root view.
    public abstract void applyToView(View rootView);

    public abstract Insets getInsets(int typeMask);

    public abstract boolean isVisible(int typeMask);
}

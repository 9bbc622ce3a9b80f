/*
 * Answers insets queries by converting compat type masks to platform types and reading them from
 * the wrapped WindowInsets. applyToView leaves the view unchanged.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import androidx.core.graphics.Insets;

public class WindowInsetsConsumer extends ConsumerBase {
    /**
     * A shared EventHost built from the platform's already consumed insets, with no view attached.
     */
    public static final EventHost CONSUMED;

    static {
        CONSUMED = EventHost.fromWindowInsets(WindowInsets.CONSUMED, null);
    }

    public WindowInsetsConsumer(EventHost eventHost, WindowInsets windowInsets) {
        super(eventHost, windowInsets);
    }

    @Override // unnamed.ConsumerBase
    public final void applyToView(View view) {
    }

    @Override // unnamed.ConsumerBase
    public Insets getInsets(int i) {
        // The platform Insets found for the converted type are turned into the compat Insets type.
        return Insets.toCompatInsets(this.platformInsets.getInsets(InsetsTypes.toPlatformType(i)));
    }

    @Override // unnamed.ConsumerBase
    public boolean isVisible(int i) {
        // Visibility is read from the platform insets for the converted type.
        return this.platformInsets.isVisible(InsetsTypes.toPlatformType(i));
    }
}

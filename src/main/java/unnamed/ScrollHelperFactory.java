/*
 * Chooses a ScrollFeedback implementation by platform level when built.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollHelperFactory {
    public final ScrollFeedback temp;

    public ScrollHelperFactory(final NestedScrollView nestedScrollView) {
        // On SDK 35 and above the helper is bound to the scroll view; below that, PruneBuilder(11)
        // is used without the view.
        if (Build.VERSION.SDK_INT >= 35) {
            temp = new ScrollFeedbackApi35(nestedScrollView);
        } else {
            temp = new PruneBuilder(11);
        }
    }
}

package unnamed;

import android.view.ScrollFeedbackProvider;
import android.view.View;

/**
 * The platform's scroll feedback for a view (API 35 and newer).
 */
public final class ScrollFeedbackApi35 implements ScrollFeedback {
    public final ScrollFeedbackProvider provider;

    public ScrollFeedbackApi35(View view) {
        this.provider = ScrollFeedbackProvider.createProvider(view);
    }
}

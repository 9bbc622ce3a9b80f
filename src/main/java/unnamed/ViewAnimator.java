package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Small touch and selection animations. */
public final class ViewAnimator {
    /** Views shrink a little while pressed. */
    public static void applyPressFeedback(View[] views) {
        for (View view : views) {
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                float scale = action == MotionEvent.ACTION_DOWN ? 0.96f : 1f;
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(scale).scaleY(scale).setDuration(90L).start();
                }
                // The click itself still goes to the view.
                return false;
            });
        }
    }

    /** A short pulse on the newly selected view. */
    public static void highlight(View view) {
        view.setScaleX(1.04f);
        view.setScaleY(1.04f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(160L).start();
    }
}

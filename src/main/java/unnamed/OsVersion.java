package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Press feedback for buttons. */
public final class OsVersion {
    // Each view shrinks slightly while pressed; the touch still reaches its click listener.
    @SuppressLint("ClickableViewAccessibility")
    public static void applyClickTargets(View[] views) {
        for (View view : views) {
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                float scale = action == MotionEvent.ACTION_DOWN ? 0.96f : 1f;
                if (action != MotionEvent.ACTION_MOVE) {
                    v.animate().scaleX(scale).scaleY(scale).setDuration(90).start();
                }
                return false;
            });
        }
    }
}

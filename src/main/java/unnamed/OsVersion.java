package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Press feedback for buttons. */
public final class OsVersion {
    // A short pop: the view grows a little and settles back.
    public static void show(View view) {
        view.animate().scaleX(1.04f).scaleY(1.04f).setDuration(90)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(90).start()).start();
    }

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

    // The view shrinks to scale while pressed.
    @SuppressLint("ClickableViewAccessibility")
    public static void applyScale(View view, float scale) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action != MotionEvent.ACTION_MOVE) {
                float to = action == MotionEvent.ACTION_DOWN ? scale : 1f;
                v.animate().scaleX(to).scaleY(to).setDuration(90).start();
            }
            return false;
        });
    }

    public static void applyPressEffect(View... views) {
        applyClickTargets(views);
    }

    // A slow endless beat: up to 108% and back.
    public static void animateHeart(View view) {
        ObjectAnimator beat = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f));
        beat.setDuration(700);
        beat.setRepeatCount(ValueAnimator.INFINITE);
        beat.setRepeatMode(ValueAnimator.REVERSE);
        beat.start();
    }

    // The view shrinks to scale while pressed; the touch still reaches its click listener.
    public static void addPressScale(View view, float scale) {
        applyScale(view, scale);
    }

    /** Lifts a primary button above its row with a small shadow. */
    public static void highlight(View view) {
        view.setElevation(3f * view.getResources().getDisplayMetrics().density);
    }
}

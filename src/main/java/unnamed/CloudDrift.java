package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dallerio.honeypair.LoginActivity;

/**
 * The welcome screen's endless cloud drift (RunnableTask tag 29, which cannot be built yet): two
 * strips side by side slide left by one strip width every 28 s.
 */
public final class CloudDrift implements Runnable, ValueAnimator.AnimatorUpdateListener {
    public final LoginActivity activity;
    public final View container;
    public float stripWidth;

    public CloudDrift(LoginActivity activity, View container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void run() {
        // Nothing runs once the activity is finishing or destroyed, or off the welcome layer.
        if (activity.isFinishing() || activity.isDestroyed() || activity.layoutWelcome.getVisibility() != View.VISIBLE) {
            return;
        }
        // Fall back to the screen width before the container is laid out.
        float width = container.getWidth();
        stripWidth = width > 0f ? width : activity.getResources().getDisplayMetrics().widthPixels;
        activity.ivCloudStrip1.setTranslationX(0f);
        activity.ivCloudStrip2.setTranslationX(stripWidth);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(28000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(this);
        activity.cloudAnimator = animator;
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float shift = -animation.getAnimatedFraction() * stripWidth;
        activity.ivCloudStrip1.setTranslationX(shift);
        activity.ivCloudStrip2.setTranslationX(shift + stripWidth);
    }
}

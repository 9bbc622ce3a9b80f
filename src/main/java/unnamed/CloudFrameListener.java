package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.dallerio.honeypair.LoginActivity;

/** Each frame of the welcome cloud drift: both strips slide left by the animated share of a strip width. */
public final class CloudFrameListener implements ValueAnimator.AnimatorUpdateListener {
    public final View container;
    public final float stripWidth;
    public final LoginActivity activity;

    public CloudFrameListener(View container, float stripWidth, LoginActivity activity) {
        this.container = container;
        this.stripWidth = stripWidth;
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float shift = -animation.getAnimatedFraction() * stripWidth;
        activity.ivCloudStrip1.setTranslationX(shift);
        activity.ivCloudStrip2.setTranslationX(shift + stripWidth);
    }
}

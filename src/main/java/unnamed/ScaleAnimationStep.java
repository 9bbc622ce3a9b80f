/*
 * Runs a short pulse on a view: scale to 1.0 over 110 ms, up to 1.08 over 100 ms, back to 1.0 over
 * 120 ms with overshoot, then post endAction after delay milliseconds. Each stage passes a new
 * instance, with step plus one, as the animator's end action. Every stage first checks that the
 * shared host flag is true and that the view still has a window token. If either check fails, the
 * chain stops and endAction is never posted.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public final class ScaleAnimationStep implements Runnable
{
    /**
     * 0, 1 and 2 select the animated stages; 3, which stage 2 passes on, and any other value reach
     * the default branch.
     */
    public final int step;
    /**
     * Read again at every stage, so setting element to false stops the pulse at its next stage.
     */
    public final Ref.BooleanRef host;
    public final View view;
    public final Runnable endAction;
    public final long delay;

    public ScaleAnimationStep(final Ref.BooleanRef host, final View view, final Runnable endAction, final long delay, final int step) {
        this.step = step;
        this.host = host;
        this.view = view;
        this.endAction = endAction;
        this.delay = delay;
    }

    // Each step runs one stage of a pulse animation and chains the next stage;
    // the last stage schedules the end action.
    @Override
    public final void run() {
        switch (this.step) {
            case 0: {
                final Ref.BooleanRef host = this.host;
                if (host.element) {
                    final View view = this.view;
                    if (view.getWindowToken() != null) {
                        // Step 0 first settles the view at normal size, so a pulse that begins
                        // while the view is scaled starts from 1.0.
                        view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(110L)
                                .setInterpolator(new DecelerateInterpolator())
                                .withEndAction(new ScaleAnimationStep(host, view, this.endAction, this.delay, 1))
                                .start();
                    }
                }
                return;
            }
            case 1: {
                final Ref.BooleanRef host = this.host;
                if (host.element) {
                    final View view = this.view;
                    if (view.getWindowToken() != null) {
                        view.animate().scaleX(1.08F).scaleY(1.08F).setDuration(100L)
                                .setInterpolator(new DecelerateInterpolator())
                                .withEndAction(new ScaleAnimationStep(host, view, this.endAction, this.delay, 2))
                                .start();
                    }
                }
                return;
            }
            case 2: {
                final Ref.BooleanRef host = this.host;
                if (host.element) {
                    final View view = this.view;
                    if (view.getWindowToken() != null) {
                        // Tension 1.4 lets the scale pass 1.0 briefly before settling, so the
                        // pulse ends with a bounce.
                        view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(120L)
                                .setInterpolator(new OvershootInterpolator(1.4F))
                                .withEndAction(new ScaleAnimationStep(host, view, this.endAction, this.delay, 3))
                                .start();
                    }
                }
                return;
            }
            default: {
                final Ref.BooleanRef host = this.host;
                if (!host.element) {
                    return;
                }
                final View view = this.view;
                if (view.getWindowToken() == null) {
                    return;
                }
                view.postDelayed(this.endAction, this.delay);
                return;
            }
        }
    }
}

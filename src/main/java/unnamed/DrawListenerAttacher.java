/*
 * Waits until its view is attached to a window, adds the draw listener, then unregisters itself so
 * this happens once.
 */
package unnamed;

import android.view.View;

public final class DrawListenerAttacher implements View.OnAttachStateChangeListener {
    public final DrawListener listener;

    public DrawListenerAttacher(DrawListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        v.getViewTreeObserver().addOnDrawListener(this.listener);
        v.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // If the view detaches first, this helper goes away without ever adding the listener.
        view.removeOnAttachStateChangeListener(this);
    }
}

/*
 * Runs an action once, just before the view's next draw, then unregisters itself both from the
 * ViewTreeObserver and from the view's attach-state listeners. The constructor does not register
 * it, so the caller must add it as both kinds of listener. If the view detaches first, it is
 * removed without running the action.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotPreDrawListener
   implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

   public final View view;
   public ViewTreeObserver observer;
   public final Runnable action;

   public OneShotPreDrawListener(View view, Runnable action) {
      super();
      this.view = view;
      this.observer = view.getViewTreeObserver();
      this.action = action;
   }

   @Override
   public boolean onPreDraw() {
      // The stored observer can be dead after the view is reattached, so removal then goes through
      // the view's current observer. Returning true lets the draw go ahead.
      if (this.observer.isAlive()) {
         this.observer.removeOnPreDrawListener(this);
      } else {
         this.view
            .getViewTreeObserver()
            .removeOnPreDrawListener(this);
      }

      this.view.removeOnAttachStateChangeListener(this);
      this.action.run();
      return true;
   }

   @Override
   public void onViewAttachedToWindow(View view) {
      ViewTreeObserver vt = view.getViewTreeObserver();
      this.observer = vt;
   }

   @Override
   public void onViewDetachedFromWindow(View view) {
      if (this.observer.isAlive()) {
         this.observer.removeOnPreDrawListener(this);
      } else {
         this.view
            .getViewTreeObserver()
            .removeOnPreDrawListener(this);
      }

      this.view.removeOnAttachStateChangeListener(this);
   }
}

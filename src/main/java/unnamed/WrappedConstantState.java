/*
 * Drawable.ConstantState with two behaviours chosen by kind. With kind 0, wrapped is another
 * ConstantState: every query is forwarded to it, and each new drawable is a WrapperDrawable around
 * a fresh drawable made from it. Any other kind answers with platform defaults and creates a
 * DrawableState built on this object.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {

   public final int kind;
   public final Object wrapped;


   public WrappedConstantState(Object wrapped, int kind) {
      super();
      this.kind = kind;
      this.wrapped = wrapped;
   }

   @Override
   public boolean canApplyTheme() {
      switch (this.kind) {
         case 0:
            return ((Drawable.ConstantState) this.wrapped).canApplyTheme();
         default:
            return super.canApplyTheme();
      }
   }

   @Override
   public final int getChangingConfigurations() {
      switch (this.kind) {
         case 0:
            return ((Drawable.ConstantState) this.wrapped).getChangingConfigurations();
         default:
            return 0;
      }
   }

   @Override
   public final Drawable newDrawable() {
      switch (this.kind) {
         case 0:
            WrapperDrawable wrapper = new WrapperDrawable(null);
            wrapper.drawable = ((Drawable.ConstantState) this.wrapped).newDrawable();
            // Setting the inner drawable's callback to wrapper.callback sends the inner drawable's
            // invalidate and schedule requests there instead of leaving them unhandled.
            wrapper.drawable.setCallback(wrapper.callback);
            return wrapper;
         default:
            return new DrawableState(this);
      }
   }

   @Override
   public final Drawable newDrawable(Resources resources) {
      switch (this.kind) {
         case 0:
            WrapperDrawable wrapper = new WrapperDrawable(null);
            wrapper.drawable = ((Drawable.ConstantState) this.wrapped).newDrawable(resources);
            wrapper.drawable.setCallback(wrapper.callback);
            return wrapper;
         default:
            return new DrawableState(this);
      }
   }

   @Override
   public Drawable newDrawable(Resources resources, Resources.Theme theme) {
      switch (this.kind) {
         case 0:
            WrapperDrawable wrapper = new WrapperDrawable(null);
            wrapper.drawable = ((Drawable.ConstantState) this.wrapped).newDrawable(resources, theme);
            wrapper.drawable.setCallback(wrapper.callback);
            return wrapper;
         default:
            // The platform default for this themed overload ends up calling
            // newDrawable(resources), which for these kinds also builds a DrawableState.
            return super.newDrawable(resources, theme);
      }
   }
}

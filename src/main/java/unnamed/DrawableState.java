package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A drawable made from a WrappedConstantState; it draws the state's drawable, if it holds one. */
public final class DrawableState extends Drawable {
    public final WrappedConstantState state;

    public DrawableState(WrappedConstantState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        if (state.wrapped instanceof Drawable) {
            Drawable drawable = (Drawable) state.wrapped;
            drawable.setBounds(getBounds());
            drawable.draw(canvas);
        }
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

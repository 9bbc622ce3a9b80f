package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/** The rule sheet's card: light fill, thin border, given corner radii. */
public final class RoundedRectDrawable extends GradientDrawable {
    public RoundedRectDrawable(float strokeWidth, float[] radii) {
        setColor(Color.parseColor("#FFF8F7"));
        setStroke((int) strokeWidth, Color.parseColor("#F2D8D5"));
        setCornerRadii(radii);
    }
}

package unnamed;

import android.view.View;

/** Keeps a view's own padding and adds the status bar's height on top and the navigation bar's below. */
public final class BarsPadding implements InsetsListener {
    public final int top;
    public final int bottom;

    public BarsPadding(View view) {
        this.top = view.getPaddingTop();
        this.bottom = view.getPaddingBottom();
    }

    @Override
    public WindowInsetsState onApplyInsets(View view, WindowInsetsState insets) {
        view.setPadding(view.getPaddingLeft(), top + insets.impl.getInsets(1).top, view.getPaddingRight(),
                bottom + insets.impl.getInsets(2).bottom);
        return insets;
    }
}

package unnamed;

import android.view.WindowInsets;

/** A view's window insets as the insets listeners read them. */
public final class WindowInsetsState {
    public final InsetsImpl impl;

    public WindowInsetsState(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }
}

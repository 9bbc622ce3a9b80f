package unnamed;

import android.view.Window;

public final class WindowHolder extends WindowHolderBase {
    public WindowHolder(Window window) {
        super(window);
    }
}

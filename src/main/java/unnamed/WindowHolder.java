/*
 * Passes a Window unchanged to WindowHelper, adding no behaviour.
 */
package unnamed;

import android.view.Window;

public final class WindowHolder extends WindowHelper {
    public WindowHolder(Window window) {
        super(window);
    }
}

/*
 * Copies the touch position, progress and swipe edge of a platform back-gesture event into
 * immutable fields, so callers can read them without holding the platform event. Each value is
 * read through the shared reader instance, and toString prints all four.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventCompat {

    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        BackEventReader reader = BackEventReader.INSTANCE;
        float touchX = reader.getTouchX(backEvent);
        float touchY = reader.getTouchY(backEvent);
        float progress = reader.getProgress(backEvent);
        int swipeEdge = reader.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + '}';
    }
}

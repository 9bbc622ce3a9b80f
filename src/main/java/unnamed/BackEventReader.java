package unnamed;

import android.window.BackEvent;

/**
 * Reads the fields of a platform BackEvent (API 34 and newer).
 */
public final class BackEventReader {
    public static final BackEventReader INSTANCE = new BackEventReader();

    public float getTouchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public float getTouchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }

    public float getProgress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public int getSwipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }
}

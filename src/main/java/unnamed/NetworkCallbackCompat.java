package unnamed;

import android.app.Service;

/** API 24 calls. */
public final class NetworkCallbackCompat {
    private NetworkCallbackCompat() {
    }

    /** Leaves the foreground and removes its notification. */
    public static void stopForegroundCompat(Service service) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }
}

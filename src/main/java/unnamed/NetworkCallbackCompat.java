package unnamed;

import android.app.Service;
import android.os.LocaleList;

/** API 24 calls. */
public final class NetworkCallbackCompat {
    private NetworkCallbackCompat() {
    }

    /** Leaves the foreground and removes its notification. */
    public static void stopForegroundCompat(Service service) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    /** Wraps a platform locale list as rw0. */
    public static rw0 i(LocaleList list) {
        return new rw0(new LocaleListApi24(list));
    }
}

package unnamed;

import android.content.Intent;
import android.content.Context;
import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** API 29 start of the partner ring in the foreground, as the media playback it is. */
public final class ForegroundCompat {
    // The partner ring's notification id.
    public static final int NOTIFICATION_ID = 4117;

    private ForegroundCompat() {
    }

    public static void start(Service service, Notification notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    /** Starts a service that will call startForeground (API 26+). */
    public static void start(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dallerio.honeypair.PresenceMonitorService;

/** Starts the presence monitor as a foreground service. */
public final class PresenceMonitorStarter {
    private PresenceMonitorStarter() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PresenceMonitorService.class);
        // Foreground starts exist from Android 8; before it a started service may run in the background.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}

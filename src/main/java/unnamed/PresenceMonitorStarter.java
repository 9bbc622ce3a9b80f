package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dallerio.honeypair.PresenceMonitorService;

/** Starts the presence monitor as a foreground service. */
public final class PresenceMonitorStarter {
    private PresenceMonitorStarter() {
    }

    public static void start(Context context) {
        context.startForegroundService(new Intent(context, PresenceMonitorService.class));
    }
}

package unnamed;

import android.content.Context;

import com.dallerio.honeypair.PresenceStatus;

/** Turns the partner's presence into one line of status text in the selected language. */
public final class PresenceFormatter {

    public static String format(Context context, PresenceStatus status, DialogText strings) {
        if (status.getOnline()) {
            // The app in use is named only while the screen is on.
            String app = status.getAppName().trim();
            return status.getScreenOn() && !app.isEmpty() ? String.format(strings.getOnlineWithApp(), app) : strings.getOnline();
        }
        long seen = status.getLastSeenAt();
        if (seen <= 0L) {
            return strings.getOffline();
        }
        return String.format(strings.getOfflineSeen(), ago(System.currentTimeMillis() - seen, strings));
    }

    // Whole minutes, hours or days; under a minute (or a clock ahead of ours) is "just now".
    static String ago(long millis, DialogText strings) {
        long minutes = Math.max(0L, millis) / 60000L;
        if (minutes <= 0L) {
            return strings.getJustNow();
        }
        if (minutes < 60L) {
            return String.format(strings.getMinutesAgo(), minutes);
        }
        if (minutes < 24L * 60L) {
            return String.format(strings.getHoursAgo(), minutes / 60L);
        }
        return String.format(strings.getDaysAgo(), minutes / (24L * 60L));
    }
}

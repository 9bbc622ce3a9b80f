package unnamed;

import android.app.NotificationManager;

/** Hands the app's notifications to Google Play services to post, or takes them back (TaskRunnable2 kind 3). */
public final class NotificationDelegate {
    public static void applyDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void resetDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}

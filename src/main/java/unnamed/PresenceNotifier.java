package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.dallerio.honeypair.R;

/**
 * Partner-status notices: the newest title and message wait under lock until TaskRunnable 13 posts
 * them, so a burst of changes posts once.
 */
public final class PresenceNotifier {
    public static final Object lock = new Object();
    public static String pendingTitle;
    public static String pendingMessage;
    public static Object pendingExtra;
    public final Context context;

    public PresenceNotifier(Context context) {
        this.context = context;
    }

    // alert: sound and heads-up; otherwise the notice replaces the last one quietly.
    public void postNotification(String title, String message, boolean alert) {
        String channel = alert ? "partner_alerts" : "partner_status";
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channel, "Partner status",
                    alert ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, channel);
        } else {
            builder = new Notification.Builder(context)
                    .setPriority(alert ? Notification.PRIORITY_HIGH : Notification.PRIORITY_LOW);
            if (alert) builder.setDefaults(Notification.DEFAULT_ALL);
        }
        manager.notify(4119, builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title).setContentText(message).setAutoCancel(true).build());
    }
}

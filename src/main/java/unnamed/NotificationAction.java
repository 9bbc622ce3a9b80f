package unnamed;

import android.app.PendingIntent;

/** A notification button: icon, label and what a tap sends. */
public final class NotificationAction {
    public final int icon;
    public final CharSequence label;
    public final PendingIntent intent;

    public NotificationAction(int icon, CharSequence label, PendingIntent intent) {
        this.icon = icon;
        this.label = label;
        this.intent = intent;
    }
}

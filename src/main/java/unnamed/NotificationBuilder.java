package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a notification's parts in fields and builds it with the framework builder. The small
 * icon and flags are set on {@link #notification}.
 */
public final class NotificationBuilder {
    // Longer texts are cut to this many characters.
    private static final int MAX_TEXT = 5120;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public final List<NotificationAction> actions = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String category;
    public int priority;
    public int visibility;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setFlag(int flag, boolean on) {
        notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setCategory(category)
                .setPriority(priority)
                .setVisibility(visibility);
        for (NotificationAction action : actions) {
            builder.addAction(new Notification.Action.Builder(Icon.createWithResource(context, action.icon), action.label, action.intent).build());
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }

    /** The text, cut to the length a notification keeps; null stays null. */
    public static CharSequence sanitize(CharSequence text) {
        return text != null && text.length() > MAX_TEXT ? text.subSequence(0, MAX_TEXT) : text;
    }
}

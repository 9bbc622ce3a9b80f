package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dallerio.honeypair.NotificationInboxActivity;

import java.util.List;

/**
 * Click handlers of the inbox, chosen by kind: 9 a card (marks it read, opens its https link),
 * 10 a tab (shows that tab's category), 11 a button running its callback.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ClickDispatcher(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9: {
                NotificationInboxActivity activity = (NotificationInboxActivity) owner;
                NotificationItem item = (NotificationItem) arg;
                if (!item.read) {
                    List items = NotificationStore.load(activity);
                    for (int i = 0; i < items.size(); i++) {
                        if (((NotificationItem) items.get(i)).id.equals(item.id)) {
                            items.set(i, NotificationItem.copyOf(item));
                        }
                    }
                    NotificationStore.save(activity, items);
                    NotificationStore.notifyChanged(activity);
                    activity.refreshList();
                }
                if (StringUtils.startsWith(item.link, "https://", true)) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
                    } catch (RuntimeException e) {
                        DiagnosticLogger.report("Inbox", "No app opens the link: " + e);
                    }
                }
                return;
            }
            case 10: {
                NotificationInboxActivity activity = (NotificationInboxActivity) owner;
                activity.selectedTab = arg == activity.partnerTab ? "partner" : "system";
                activity.refreshList();
                return;
            }
            default:
                ((Callback) arg).invoke();
        }
    }
}

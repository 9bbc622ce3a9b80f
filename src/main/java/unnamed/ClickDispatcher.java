package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dallerio.honeypair.NotificationInboxActivity;

import java.util.List;

/**
 * Click handlers chosen by kind: the inbox's 9 card (marks it read, opens its https link), 10 tab
 * (shows that tab's category) and 11 button (runs its callback); 14 a chart bar of
 * PartnerAppsFragment selects its day and loads it.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public ClickDispatcher(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9: {
                NotificationInboxActivity activity = (NotificationInboxActivity) target;
                NotificationItem item = (NotificationItem) value;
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
                NotificationInboxActivity activity = (NotificationInboxActivity) target;
                activity.selectedTab = value == activity.partnerTab ? "partner" : "system";
                activity.refreshList();
                return;
            }
            case 11:
                ((Callback) value).invoke();
                return;
            default: {
                PartnerAppsFragment fragment = (PartnerAppsFragment) target;
                fragment.selectedDayStart = ((BalanceValue) value).dayStart;
                fragment.loadApps();
            }
        }
    }
}

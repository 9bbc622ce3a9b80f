package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dallerio.honeypair.EarningTasksActivity;
import com.dallerio.honeypair.NotificationInboxActivity;
import com.dallerio.honeypair.PackagesActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * Clicks of the coins area: 3 plays a category's tutorial (https only), 4 starts an earning task,
 * 12 moves premium to this device (the switch dialog), 13 buys a package in the selected scope;
 * the inbox's 9 card (marks it read, opens its https link), 10 tab (shows that tab's category) and
 * 11 button (runs its callback); 14: a chart bar of PartnerAppsFragment selects its day and loads it.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 9: {
                NotificationInboxActivity activity = (NotificationInboxActivity) first;
                NotificationItem item = (NotificationItem) second;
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
                NotificationInboxActivity activity = (NotificationInboxActivity) first;
                activity.selectedTab = second == activity.partnerTab ? "partner" : "system";
                activity.refreshList();
                return;
            }
            case 11:
                ((Function0) second).invoke();
                return;
            case 3: {
                EarningTasksActivity activity = (EarningTasksActivity) first;
                String url = StringUtils.trim((String) second).toString();
                if (!url.startsWith("https://")) {
                    Toast.makeText(activity, activity.pickLocalized("Tutorial link is not valid.", "\u099f\u09bf\u0989\u099f\u09cb\u09b0\u09bf\u09af\u09bc\u09be\u09b2 \u09b2\u09bf\u0982\u0995\u099f\u09bf \u09b8\u09a0\u09bf\u0995 \u09a8\u09af\u09bc\u0964"), Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            }
            case 4: {
                EarningTasksActivity activity = (EarningTasksActivity) first;
                TaskUpdate task = (TaskUpdate) second;
                // The reload shows the task as starting (and disabled) while RunnableTask 20 starts it.
                activity.pendingTitle = task.taskId;
                activity.loadTasks(true);
                activity.executor.execute(new RunnableTask(20, activity, task));
                return;
            }
            case 12: {
                PackagesActivity activity = (PackagesActivity) first;
                ((Dialog) second).dismiss();
                activity.statusText.setText(activity.localize("Moving premium to this device...", "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09af\u09bc\u09be\u09ae \u098f\u0987 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u0986\u09a8\u09be \u09b9\u099a\u09cd\u099b\u09c7..."));
                BackendApi api = activity.backendApi;
                activity.executor.execute(new BackgroundRequest(activity, () -> api.send("/api/premium/switch-device", "POST",
                        PackagesActivity.getAuthToken(), new JSONObject(), reply -> BackendApi.parsePremium(((JSONObject) reply).optJSONObject("premium"))),
                        "Could not switch device.", r -> () -> {
                            if (r.success) {
                                PrefsHelper.savePremium(activity, (PremiumState) r.value);
                            }
                            Toast.makeText(activity, AppUtils.localizeServerMessage(activity, r.message), Toast.LENGTH_SHORT).show();
                            activity.loadPackages();
                        }));
                return;
            }
            case 14: {
                PartnerAppsFragment fragment = (PartnerAppsFragment) first;
                fragment.selectedDayStart = ((BalanceValue) second).dayStart;
                fragment.loadApps();
                return;
            }
            default: {
                PackagesActivity activity = (PackagesActivity) first;
                PremiumPackage pkg = (PremiumPackage) second;
                if (activity.scope == AccountType.PARTNER) {
                    PartnerPurchaseDialog.show(activity, pkg);
                } else {
                    activity.purchase(pkg, AccountType.ME, "", false, null);
                }
            }
        }
    }
}

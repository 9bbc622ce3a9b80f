package unnamed;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.widget.Toast;

import com.dallerio.honeypair.PackagesActivity;

import org.json.JSONArray;

import java.util.List;

/**
 * The notification inbox: items kept as a JSON array under "items" in the "honeypair_notification_inbox"
 * preferences; every change is announced by the NOTIFICATION_INBOX_CHANGED broadcast to this app only.
 * Also the premium notice and the usage-access check.
 */
public final class NotificationStore {
    public static final String CHANGED = "com.dallerio.honeypair.NOTIFICATION_INBOX_CHANGED";
    // The oldest items beyond this many are dropped when one is added.
    static final int MAX_ITEMS = 100;

    public static NotificationList load(Context context) {
        NotificationList<NotificationItem> items = new NotificationList<>();
        String raw = context.getApplicationContext().getSharedPreferences("honeypair_notification_inbox", 0)
                .getString("items", "[]");
        try {
            JSONArray array = new JSONArray(raw);
            for (int i = 0; i < array.length(); i++) {
                items.add(NotificationItem.fromJson(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            // A damaged entry ends the read; what was read so far is kept.
            DiagnosticLogger.report("Inbox", "Unreadable inbox: " + e);
        }
        return items;
    }

    public static void save(Context context, List items) {
        JSONArray array = new JSONArray();
        try {
            for (Object item : items) {
                array.put(((NotificationItem) item).toJson());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        context.getApplicationContext().getSharedPreferences("honeypair_notification_inbox", 0).edit()
                .putString("items", array.toString()).apply();
    }

    public static void notifyChanged(Context context) {
        context.sendBroadcast(new Intent(CHANGED).setPackage(context.getPackageName()));
    }

    /** Adds an item unless one with its id is stored already; returns whether it was added. */
    public static synchronized boolean add(Context context, NotificationItem item) {
        NotificationList<NotificationItem> items = load(context);
        for (NotificationItem stored : items) {
            if (stored.id.equals(item.id)) {
                return false;
            }
        }
        items.add(item);
        while (items.size() > MAX_ITEMS) {
            items.remove(0);
        }
        save(context, items);
        notifyChanged(context);
        return true;
    }

    /** The stored items, typed for Kotlin callers (the Home bell's unread dot). */
    @SuppressWarnings("unchecked")
    public static List<NotificationItem> loadAll(Context context) {
        return load(context);
    }

    /** Tells the user that premium is needed, in the server's words; "Packages" opens the package shop. */
    public static void show(Context context, PremiumState premium, String message) {
        boolean bangla = AppUtils.isBangla(context);
        new AlertDialog.Builder(context).setMessage(AppUtils.localizeServerMessage(context, message))
                .setPositiveButton(bangla ? "\u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c" : "Packages",
                        (dialog, which) -> context.startActivity(new Intent(context, PackagesActivity.class)))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static boolean isUsageAccessGranted(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops != null && ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** Whether this app may read usage stats (Usage Access). */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** Shows a premium refusal: the server's message, or what the premium state says. */
    public static void showMessage(Context context, PremiumState premium, String message) {
        String text = !StringUtils.isBlank(message) ? message
                : premium != null && premium.active && !premium.currentDevice ? "Premium is active on another device."
                : "Premium is required for app blocks.";
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}

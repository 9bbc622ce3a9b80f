package unnamed;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.dallerio.honeypair.PackagesActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The notification inbox kept on the device, the premium notice, and the usage-access check. */
public final class NotificationStore {

    /** Every stored inbox entry, in stored order. */
    public static List<NotificationItem> loadAll(Context context) {
        List<NotificationItem> items = new ArrayList<>();
        String stored = context.getSharedPreferences("honeypair_notification_inbox", Context.MODE_PRIVATE).getString("items", "[]");
        try {
            JSONArray array = new JSONArray(stored == null ? "[]" : stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                items.add(new NotificationItem(o.optString("category", "system"), o.optBoolean("read"), o.optString("title"),
                        o.optString("body"), o.optLong("timestamp"), o.optString("imageUrl"), o.optString("link")));
            }
        } catch (JSONException e) {
            // A damaged store reads as empty.
        }
        return items;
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
}

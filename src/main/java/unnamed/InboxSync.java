package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * Background job that brings the server's inbox entries (partner nudges, rings, usage requests and
 * server messages) into NotificationStore; entries already stored are skipped by id.
 */
public final class InboxSync implements Runnable {
    public final Context context;

    public InboxSync(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        try {
            String token = Tasks.await(user.getIdToken(false), 15L, TimeUnit.SECONDS).getToken();
            Result2 result = new BackendApi(context).request("/api/notifications", "GET", token, null,
                    json -> ((JSONObject) json).optJSONArray("notifications"));
            if (!result.success || result.value == null) {
                DiagnosticLogger.report("Inbox", "Inbox sync failed: " + result.message);
                return;
            }
            JSONArray entries = (JSONArray) result.value;
            // The server lists the newest first; adding oldest first keeps the store in arrival order.
            for (int i = entries.length() - 1; i >= 0; i--) {
                JSONObject entry = entries.getJSONObject(i);
                String type = entry.optString("type");
                boolean partner = type.equals("poke") || type.equals("ring") || type.equals("usage_request");
                NotificationStore.add(context, new NotificationItem("server-" + entry.optString("id"),
                        partner ? "partner" : "system", entry.optString("title"), entry.optString("message"),
                        entry.optLong("createdAt"), entry.optString("imageUrl"), entry.optString("link"), false));
            }
        } catch (Exception e) {
            DiagnosticLogger.error("Inbox", "Inbox sync failed", e);
        }
    }
}

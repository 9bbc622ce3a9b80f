package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dallerio.honeypair.PresenceStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The partner's last presence as the server sent it (PresenceStatus fields plus the partner's uid
 * and an optional free-text message), kept in the settings; saving it announces
 * PARTNER_PRESENCE_CHANGED inside the app.
 */
public final class Lazies {
    /** Timers of AppUtils' suspending helpers when the caller's context has no EventDispatcher. */
    public static final EventDispatcher DEFAULT =
            new EventDispatcher(Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(11)));

    /** One stored presence: whose it is, its structured status if any, and a free-text message. */
    public static final class Presence {
        public final String partnerId;
        public final PresenceStatus status;
        public final String message;

        public Presence(String partnerId, PresenceStatus status, String message) {
            this.partnerId = partnerId;
            this.status = status;
            this.message = message;
        }
    }

    public static Presence getPresence(Context context) {
        String stored = PrefsHelper.getPrefs(context).getString("partner_presence", "");
        if (stored == null || stored.isEmpty()) {
            return new Presence("", null, "");
        }
        try {
            JSONObject json = new JSONObject(stored);
            // Without any PresenceStatus field there is no structured status, only the message.
            boolean structured = json.has("online") || json.has("batteryPercent") || json.has("lastSeenAt");
            PresenceStatus status = structured ? (PresenceStatus) DbSnapshot.convert(toPlain(json), PresenceStatus.class) : null;
            return new Presence(json.optString("uid"), status, json.optString("message"));
        } catch (JSONException e) {
            return new Presence("", null, "");
        }
    }

    /** Turns call detection off (the More toggle reads call_detection_enabled). */
    public static void disableCallDetection(Context context) {
        PrefsHelper.getPrefs(context).edit().putBoolean("call_detection_enabled", false).apply();
    }

    public static void savePresence(Context context, JSONObject presence) {
        PrefsHelper.getPrefs(context).edit().putString("partner_presence", presence.toString()).apply();
        context.sendBroadcast(new Intent("com.dallerio.honeypair.PARTNER_PRESENCE_CHANGED").setPackage(context.getPackageName()));
    }

    // JSON objects and arrays as maps and lists, the shapes DbSnapshot maps onto classes.
    static Object toPlain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            JSONObject json = (JSONObject) value;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toPlain(json.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toPlain(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}

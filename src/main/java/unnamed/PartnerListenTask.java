package unnamed;

import com.dallerio.honeypair.PresenceStatus;

import org.json.JSONObject;

/**
 * While the Realtime Database is down, reads the partner's stored presence once over REST
 * (GET /api/partner/presence, on the executor with a fresh ID token) and applies it on the main thread.
 */
public final class PartnerListenTask implements Runnable {
    public final PartnerConnection connection;
    public final String partnerUid;
    public final int kind;

    public PartnerListenTask(PartnerConnection connection, String partnerUid, int kind) {
        this.connection = connection;
        this.partnerUid = partnerUid;
        this.kind = kind;
    }

    @Override
    public void run() {
        Result2 result = readPartnerPresence(connection.sessionStore);
        connection.mainHandler.post(() -> {
            connection.listening = false;
            // A result for a partner that changed meanwhile is dropped.
            if (!partnerUid.equals(connection.activePartnerUid)) {
                return;
            }
            if (result.success && connection.shouldApplyPresence((PresenceStatus) result.value)) {
                connection.view.onPartnerPresenceChanged((PresenceStatus) result.value);
            }
            connection.scheduleDelayedPresenceRefresh(false);
        });
    }

    /** GET /api/partner/presence with a fresh ID token; the value is the partner's PresenceStatus or null. */
    public static Result2 readPartnerPresence(BackendApi api) {
        return api.send("/api/partner/presence", "GET", AllowedSet.idToken(), null, reply -> {
            JSONObject presence = ((JSONObject) reply).optJSONObject("presence");
            return presence == null ? null : SocketPresence.toStatus(presence);
        });
    }
}

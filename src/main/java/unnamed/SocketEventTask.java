package unnamed;

import android.content.Intent;

import com.dallerio.honeypair.PartnerRingService;

import org.json.JSONObject;

/**
 * One Socket.IO event, run on the main looper. Kind 0 is connect, 1 disconnect, 2
 * partner:presence, 3 ring:started, 4 ring:start and 5 ring:stopped. Events of a replaced socket (an older session token) are dropped.
 */
public final class SocketEventTask implements Runnable {
    public final SocketPresence presence;
    public final SessionToken session;
    public final Object[] args;
    public final int kind;

    public SocketEventTask(SocketPresence presence, SessionToken session, Object[] args, int kind) {
        this.presence = presence;
        this.session = session;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (presence.session != session || !presence.started) {
            return;
        }
        switch (kind) {
            case 0:
                presence.onConnected();
                return;
            case 1:
                presence.connected = false;
                presence.partnerReady = false;
                return;
            case 3:
                // ring:started reaches the caller once the partner's phone sounds.
                if (ring() != null) {
                    broadcast("com.dallerio.honeypair.action.PARTNER_RING_STARTED", ring(), "");
                }
                return;
            case 4:
                if (ring() != null) {
                    startRing(ring());
                }
                return;
            case 5:
                if (ring() != null) {
                    ringStopped(ring());
                }
                return;
            default:
                if (args.length > 0 && args[0] instanceof JSONObject) {
                    presence.onPartnerPresence((JSONObject) args[0]);
                }
        }
    }

    private JSONObject ring() {
        return args.length > 0 && args[0] instanceof JSONObject ? (JSONObject) args[0] : null;
    }

    /** ring:start: this phone is the one rung, so PartnerRingService starts sounding. */
    private void startRing(JSONObject ring) {
        Intent intent = new Intent(presence.appContext, PartnerRingService.class)
                .setAction("com.dallerio.honeypair.action.START_PARTNER_RING")
                .putExtra("ring_id", ring.optString("ringId"))
                .putExtra("sender_name", ring.optString("senderName"))
                .putExtra("actor_uid", ring.optString("fromUid"))
                .putExtra("tone_id", ring.optString("toneId"))
                .putExtra("duration_ms", ring.optLong("durationMs", 300000L))
                .putExtra("expires_at", ring.optLong("expiresAt"));
        try {
            presence.appContext.startForegroundService(intent);
        } catch (RuntimeException e) {
            DiagnosticLogger.report("PartnerRing", "Could not start the partner ring: " + e.getMessage());
        }
    }

    /**
     * ring:stopped goes to both phones. A stop made on this phone was handled here already. Else
     * the rung phone stops sounding (without reporting back) and the caller is told.
     */
    private void ringStopped(JSONObject ring) {
        if (ring.optString("stoppedBy").equals(presence.uid)) {
            return;
        }
        if (ring.optString("toUid").equals(presence.uid)) {
            Intent stop = new Intent(presence.appContext, PartnerRingService.class)
                    .setAction("com.dallerio.honeypair.action.STOP_PARTNER_RING")
                    .putExtra("ring_id", ring.optString("ringId"))
                    .putExtra("actor_uid", ring.optString("fromUid"))
                    .putExtra("notify_sender", false);
            try {
                presence.appContext.startService(stop);
            } catch (RuntimeException e) {
                DiagnosticLogger.report("PartnerRing", "Could not stop the partner ring: " + e.getMessage());
            }
        } else {
            broadcast("com.dallerio.honeypair.action.PARTNER_RING_STOPPED", ring, ring.optString("reason"));
        }
    }

    private void broadcast(String action, JSONObject ring, String reason) {
        Intent intent = new Intent(action).setPackage(presence.appContext.getPackageName())
                .putExtra("ring_id", ring.optString("ringId"))
                .putExtra("stop_reason", reason);
        presence.appContext.sendBroadcast(intent);
    }
}

package unnamed;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

/**
 * Socket acks, run on the main looper. Kind 8: the partner:watch ack (the partner's stored
 * presence, or the reason there is none). Kind 9: the presence:update ack. Acks of a replaced
 * socket are dropped.
 */
public final class DeferredAction2 implements Runnable {
    public final SocketPresence presence;
    public final SessionToken session;
    public final Object[] args;
    public final Object first;
    public final Object second;
    public final int kind;

    public DeferredAction2(SocketPresence presence, SessionToken session, Object[] args, PresenceSnapshot snapshot,
                           Callback onDone, int kind) {
        this.presence = presence;
        this.session = session;
        this.args = args;
        this.first = snapshot;
        this.second = onDone;
        this.kind = kind;
    }

    public DeferredAction2(SocketPresence presence, SessionToken session, LoadFlag done, Object[] args, String url,
                           int kind) {
        this.presence = presence;
        this.session = session;
        this.args = args;
        this.first = done;
        this.second = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        JSONObject ack = args.length > 0 && args[0] instanceof JSONObject ? (JSONObject) args[0] : new JSONObject();
        if (kind == 9) {
            Callback onDone = (Callback) second;
            if (onDone != null) {
                onDone.invoke();
            }
            return;
        }
        LoadFlag done = (LoadFlag) first;
        if (done.done || presence.session != session || !presence.started) {
            return;
        }
        done.done = true;
        presence.cancelWatchTimeout();
        if (!ack.optBoolean("ok")) {
            Function1 onError = presence.partnerErrorCallback;
            if (onError != null) {
                onError.invoke(ack.optString("message", "Connection interrupted. Reconnecting..."));
            }
            return;
        }
        presence.partnerReady = true;
        JSONObject stored = ack.optJSONObject("presence");
        if (stored != null) {
            presence.onPartnerPresence(SocketPresence.toStatus(stored));
        }
    }
}

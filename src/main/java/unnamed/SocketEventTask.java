package unnamed;

import org.json.JSONObject;

/**
 * One Socket.IO event, run on the main looper. Kind 0 is connect, 1 disconnect and 2
 * partner:presence. Events of a replaced socket (an older session token) are dropped.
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
            default:
                if (args.length > 0 && args[0] instanceof JSONObject) {
                    presence.onPartnerPresence(SocketPresence.toStatus((JSONObject) args[0]));
                }
        }
    }
}

/*
 * Runs one connection-maintenance step for a PartnerConnection, chosen by the action code. The
 * steps re-bind the signed-in user, start or refresh partner listening, retry or reset the RTDB
 * link after a disconnect, and force the RTDB back online. Every step reads and writes the
 * connection's shared flags, such as started, rtdbConnected and listening.
 */
package unnamed;

import com.google.firebase.auth.FirebaseUser;

public final class RtdbReconnectTask implements Runnable {
    public final int action;
    public final PartnerConnection client;

    public RtdbReconnectTask(int action, PartnerConnection client) {
        this.action = action;
        this.client = client;
    }

    @Override
    public final void run() {
        int action = this.action;
        PartnerConnection connection = this.client;
        switch (action) {
            case 0:
                // Only acts once the connection has started. A missing user, or a uid that is
                // blank by StringUtils, counts as no user and sets up a user observer. Otherwise
                // it switches to that uid.
                if (connection.started) {
                    FirebaseUser user = connection.auth.getCurrentUser();
                    String str = null;
                    if (user != null) {
                        String str2 = user.getUid();
                        if (str2 != null && !StringUtils.isBlank(str2)) {
                            str = str2;
                        }
                    }
                    if (str == null) {
                        connection.ensureUserObserver();
                        return;
                    } else {
                        connection.switchUser(str);
                        return;
                    }
                }
                return;
            case 1:
                String activePartnerUid = connection.activePartnerUid;
                // Starts listening only when socket presence is inactive, the RTDB is disconnected
                // and a partner uid is present. The flag is set before the task is queued, so a
                // second run schedules a delayed presence refresh instead of queuing a second
                // listener.
                if (!connection.isSocketPresenceActive() && !connection.rtdbConnected && !StringUtils.isBlank(activePartnerUid)) {
                    if (!connection.listening) {
                        connection.listening = true;
                        connection.executor.execute(new PartnerListenTask(connection, activePartnerUid, 0));
                        return;
                    }
                    connection.scheduleDelayedPresenceRefresh(false);
                    return;
                }
                return;
            case 2:
                // Clears the scheduled flag first, so the reconnect scheduled below can set it
                // again.
                connection.reconnectScheduled = false;
                if (connection.started && !connection.rtdbConnected) {
                    // Still disconnected: it resets the link and observes the connection again,
                    // then schedules another attempt. Once connected, it sets the attempt count to
                    // 0 and returns the backoff delay to its initial value.
                    connection.resetRtdbConnection("RTDB stayed disconnected");
                    connection.observeConnection();
                    connection.scheduleRtdbReconnect("RTDB is still disconnected");
                    return;
                } else if (connection.rtdbConnected) {
                    connection.reconnectAttempts = 0;
                    ExponentialBackoff backoff = connection.backoff;
                    backoff.currentDelay = backoff.initialDelay;
                    return;
                } else {
                    return;
                }
            case 3:
                // Repairs the link only if socket presence is inactive, the connection has started
                // and the RTDB is still down.
                if (!connection.isSocketPresenceActive() && connection.started && !connection.rtdbConnected) {
                    connection.resetRtdbConnection("Foreground wake found RTDB still disconnected");
                    connection.observeConnection();
                    connection.scheduleReconnect("Foreground wake repaired stale RTDB socket");
                    return;
                }
                return;
            case 4:
                if (connection.started) {
                    connection.forceRtdbOnline();
                    return;
                }
                return;
            default:
                // Forces the RTDB online. If no user is signed in, it then makes sure a user
                // observer exists.
                if (connection.started) {
                    connection.forceRtdbOnline();
                    if (connection.auth.getCurrentUser() == null) {
                        connection.ensureUserObserver();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Runnable that performs one of three presence actions on a PresenceRepo, chosen by action: a
 * fallback update while the realtime database is disconnected, a scheduled reconnect check, or a
 * retried REST publish. It reads and writes the repo's fields directly, with no locking of its
 * own.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PresenceTask2 implements Runnable {
    public final int action;
    public final PresenceRepo target;

    public PresenceTask2(PresenceRepo presenceRepo, int action) {
        this.action = action;
        this.target = presenceRepo;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                String uid = this.target.pendingUid;
                Function1 onUpdated = this.target.onUpdated;
                // Needs a disconnected database, a non-blank pending uid and a callback; if any of
                // these is missing, the run does nothing.
                if (!this.target.rtdbConnected && !StringUtils.isBlank(uid) && onUpdated != null) {
                    // If a fallback is already in flight, this run calls schedulePublish(false)
                    // instead of starting a second MultiTaskRunnable.
                    if (this.target.pendingFallback) {
                        this.target.schedulePublish(false);
                        return;
                    }

                    this.target.pendingFallback = true;
                    this.target.executor.execute(new MultiTaskRunnable(this.target, uid, onUpdated, 18));
                }

                return;
            case 1:
                // The flag is cleared on every path, including when the repo is not started.
                this.target.reconnectScheduled = false;
                if (this.target.started && !this.target.rtdbConnected) {
                    if (this.target.canReconnect()) {
                        this.target.resetRtdb("Presence RTDB stayed disconnected");
                        this.target.attachConnectionListener();
                        this.target.scheduleReconnect("Presence RTDB is still disconnected");
                    }
                    return;
                }

                // Once the database is connected, the attempt count, the backoff delay and the
                // suppressed flag go back to their starting values.
                if (this.target.rtdbConnected) {
                    this.target.reconnectAttempts = 0;
                    this.target.backoff.currentDelay = this.target.backoff.initialDelay;
                    this.target.suppressed = false;
                    return;
                }

                return;
            default:
                this.target.restRetryTask = null;
                PresenceSnapshot snapshot;
                if (this.target.pendingStatus != null) {
                    snapshot = this.target.pendingStatus;
                } else {
                    snapshot = this.target.currentStatus;
                }

                // pendingStatus is preferred over currentStatus, and it is cleared before
                // publishRest is called.
                this.target.pendingStatus = null;
                this.target.publishRest(snapshot);
        }
    }
}

/*
 * One Function1 callback class serving three roles selected by kind: finishing a pending flush
 * with a user id, failing a request, or showing a user-id result. Roles 0 and 2 compare requestId
 * against a generation counter on the owning PartnerConnection, so results from older requests are
 * dropped; role 1 passes requestId to failPending. Role 0 reads and resets shared connection state
 * such as pendingCallbacks, flushTimeout and flushScheduled.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class PartnerCallback implements Function1 {
    public final int kind;
    public final int requestId;
    public final PartnerConnection owner;

    /**
     * The two-argument form always builds the user-id result role, kind 2.
     */
    public PartnerCallback(int requestId, PartnerConnection owner) {
        this.kind = 2;
        this.requestId = requestId;
        this.owner = owner;
    }

    public PartnerCallback(PartnerConnection owner, int requestId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke(Object value) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PartnerConnection partnerConnection = this.owner;
        int requestId = this.requestId;
        switch (this.kind) {
            case 0:
                String userId = (String) value;
                boolean hasTimeout = false;
                ArrayList<PendingCallback> pending = partnerConnection.pendingCallbacks;
                // Only the flush matching the current flushGeneration may touch the timeout and
                // pending queue; an older one returns without effect.
                if (requestId == partnerConnection.flushGeneration) {
                    if (partnerConnection.flushTimeout != null) {
                        hasTimeout = true;
                    }
                    if (hasTimeout) {
                        partnerConnection.mainHandler.removeCallbacks(partnerConnection.flushTimeout);
                    }
                    partnerConnection.flushTimeout = null;
                    partnerConnection.flushScheduled = false;
                    // When the connection is not started, queued callbacks are discarded without
                    // being invoked.
                    if (!partnerConnection.started) {
                        pending.clear();
                    } else {
                        // Copied before clearing, so callbacks run from the snapshot while any
                        // request queued during them lands in the emptied list.
                        List<PendingCallback> snapshot = CollectionUtils2.copyOf(pending);
                        pending.clear();
                        if (snapshot.isEmpty()) {
                            // With nothing queued, the id goes to switchUser instead of to
                            // callbacks.
                            partnerConnection.switchUser(userId);
                        } else {
                            ConnectFragment connectView = partnerConnection.view;
                            PrefsHelper prefs = PrefsHelper.INSTANCE;
                            Context applicationContext = partnerConnection.context;
                            connectView.runOnUi(new SendClickListener(PrefsHelper.getMyName(applicationContext), connectView, true));
                            for (PendingCallback pendingCallback : snapshot) {
                                pendingCallback.onSuccess.invoke(userId);
                            }
                        }
                    }
                }
                return unit;
            case 1:
                Throwable error = (Throwable) value;
                partnerConnection.failPending(requestId, error);
                return unit;
            default:
                String uid = (String) value;
                // Shown only for the latest generation and while the connection is started.
                if (requestId == partnerConnection.generation && partnerConnection.started) {
                    partnerConnection.view.showActionResult(uid, false);
                }
                return unit;
        }
    }
}

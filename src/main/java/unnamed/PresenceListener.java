/*
 * Handles database value and cancellation callbacks for one of several partner-connection
 * listeners, chosen by the variant number: 0 keepalive, 1 realtime connection state, 2 own
 * presence, and any other value partner presence. Each callback reads and updates state on the
 * shared connection holder and reports to its fragment view. Cancellations schedule reconnects,
 * refresh the secure connection or show the error message.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.FirebaseUser;
import com.dallerio.honeypair.PresenceStatus;

public final class PresenceListener implements ValueListener {
    public final int variant;
    public final PartnerConnection holder;

    public PresenceListener(int variant, PartnerConnection firestoreHolder) {
        this.variant = variant;
        this.holder = firestoreHolder;
    }

    private final void ignoreSnapshot(DbSnapshot dataSnapshot) {
    }

    @Override
    public final void onCancelled(DbError error) {
        int variant = this.variant;
        PartnerConnection firestoreHolder = this.holder;
        // Null check: a null error fails with NullPointerException before any branch runs.
        error.getClass();
        switch (variant) {
            case 0:
                DiagnosticLogger.INSTANCE.error("Firebase", "Session keepalive listener cancelled", error.toException());
                firestoreHolder.scheduleReconnect("Session keepalive was cancelled");
                return;
            case 1: {
                // Marks the realtime link as down and tells the view before choosing how to
                // recover.
                firestoreHolder.rtdbConnected = false;
                ConnectFragment view = firestoreHolder.view;
                view.onRealtimeConnectionChanged(false);
                // Code -3 refreshes the secure connection instead of showing the error and
                // scheduling a reconnect.
                if (error.code == -3) {
                    PartnerConnection.refreshSecureConnection(firestoreHolder, "RTDB connection listener was denied");
                } else {
                    String message = error.message;
                    message.getClass();
                    view.showActionResult(message, false);
                    firestoreHolder.scheduleReconnect("RTDB connection listener was cancelled");
                }
                return;
            }
            case 2:
                if (error.code == -3) {
                    PartnerConnection.refreshSecureConnection(firestoreHolder, "Own presence listener was denied");
                } else {
                    ConnectFragment connectFragment = firestoreHolder.view;
                    String message = error.message;
                    message.getClass();
                    connectFragment.showActionResult(message, false);
                }
                return;
            default: {
                String message;
                // For partner presence, code -3 gets a fixed hint instead of the error's own
                // message.
                if (error.code == -3) {
                    message = "Your partner must connect your code too.";
                } else {
                    message = error.message;
                    message.getClass();
                }
                firestoreHolder.view.showActionResult(message, false);
                return;
            }
        }
    }

    @Override
    public final void onDataChange(DbSnapshot dataSnapshot) {
        int variant = this.variant;
        PartnerConnection firestoreHolder = this.holder;
        switch (variant) {
            // The keepalive listener only needs to stay attached, so its data is ignored.
            case 0:
                break;
            case 1: {
                // Only an explicit Boolean TRUE counts as connected; a null or false value leaves
                // the flag false.
                boolean connected = firestoreHolder.rtdbConnected = Intrinsics.areEqual(dataSnapshot.getValue(boolean.class), Boolean.TRUE);
                DiagnosticLogger.INSTANCE.info("Firebase", "RTDB connection state = " + connected);
                firestoreHolder.view.onRealtimeConnectionChanged(firestoreHolder.rtdbConnected);
                if (firestoreHolder.rtdbConnected) {
                    // Once connected, pending reconnect and presence-refresh work is dropped and
                    // listening is cleared before switching to the current user, so stale retries
                    // do not run after the link is back.
                    firestoreHolder.cancelReconnect();
                    firestoreHolder.mainHandler.removeCallbacks(firestoreHolder.presenceRefreshTask);
                    firestoreHolder.listening = false;
                    FirebaseUser user = firestoreHolder.auth.getCurrentUser();
                    if (user != null) {
                        String uid = user.getUid();
                        if (uid != null) {
                            // A blank uid is treated like a missing one and skips the user switch.
                            if (StringUtils.isBlank(uid)) {
                                uid = null;
                            }
                            if (uid != null) {
                                firestoreHolder.switchUser(uid);
                            }
                        }
                    }
                    break;
                }
                // When not connected, both recovery paths are queued; the connected branch breaks
                // out before reaching them.
                firestoreHolder.scheduleRtdbReconnect("RTDB connection changed");
                firestoreHolder.scheduleDelayedPresenceRefresh(true);
                break;
            }
            case 2: {
                ConnectFragment view = firestoreHolder.view;
                PresenceStatus presenceStatus = (PresenceStatus) dataSnapshot.getValue(PresenceStatus.class);
                DiagnosticLogger appLog = DiagnosticLogger.INSTANCE;
                // The own status is only logged, formatted with dialog strings for the saved
                // language.
                DialogText downloadCleaner = AppUtils.chooserStringsFor(PrefsHelper.getLanguage(firestoreHolder.context));
                appLog.debug("Presence", "Own status: ".concat(PresenceFormatter.format(view.getHostActivity(), presenceStatus, downloadCleaner)));
                return;
            }
            default: {
                PresenceStatus presenceStatus = (PresenceStatus) dataSnapshot.getValue(PresenceStatus.class);
                // The holder decides whether a partner status is applied; rejected updates are
                // dropped without notifying the view.
                if (firestoreHolder.shouldApplyPresence(presenceStatus)) {
                    firestoreHolder.view.onPartnerPresenceChanged(presenceStatus);
                }
                return;
            }
        }
    }
}

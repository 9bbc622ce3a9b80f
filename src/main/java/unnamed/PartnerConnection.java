/*
 * Coordinates a signed-in user's partner link across Firebase Auth, a Realtime Database wrapper, a
 * backend API and a socket presence session. Socket mode is used whenever a socket URL is
 * configured, and RTDB mode otherwise. User actions such as connecting, renaming or disconnecting
 * go through runWhenConnected, which checks the current user and fetches an ID token under a 12 s
 * timeout before calling the action's success or error callback. Lifecycle hooks rebuild
 * listeners, force the database online and drive an exponential-backoff reconnect loop. All
 * delayed work is posted to one main-thread Handler, and counters such as flushGeneration and
 * generation are bumped so that older callbacks carry outdated numbers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import com.google.firebase.auth.FirebaseUser;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.dallerio.honeypair.PresenceStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

public final class PartnerConnection {
    public final ConnectFragment view;
    public final Context context;
    public final FirebaseAuth auth;
    public final RealtimeDatabase database;
    public final BackendApi sessionStore;
    public final Handler mainHandler;
    public final ExponentialBackoff backoff;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
    /**
     * PendingCallback entries queued by enqueueCallback. failPending drains the whole list at
     * once, either invoking each onError or, before start, dropping them.
     */
    public final ArrayList pendingCallbacks;
    /**
     * The three tasks are kept as fields so that Handler.removeCallbacks, which matches by
     * Runnable instance, can cancel them. switchUser cancels uidSyncTask, clearPartnerPresence and
     * scheduleDelayedPresenceRefresh cancel presenceRefreshTask, and cancelReconnect cancels
     * reconnectTask.
     */
    public final RtdbReconnectTask uidSyncTask;
    public final RtdbReconnectTask presenceRefreshTask;
    public final RtdbReconnectTask reconnectTask;
    /**
     * Raised by enqueueCallback each time a new flush starts. failPending returns at once when
     * handed a different value, so a late result from an older flush cannot fail the current
     * batch.
     */
    public int flushGeneration;
    /**
     * Timeout posted for the current flush. failPending and switchUser remove it from the handler
     * and null it.
     */
    public TimeoutTask flushTimeout;
    /**
     * True from the first enqueueCallback of a flush until failPending ends it. While it is true,
     * further enqueueCallback calls only append to pendingCallbacks.
     */
    public boolean flushScheduled;
    public long reconnectDelay = 2000L;
    /**
     * Counts reconnect attempts for the log line in scheduleRtdbReconnect. scheduleReconnect and
     * cancelReconnect reset it to 0.
     */
    public int reconnectAttempts;
    public String currentUid;
    /**
     * Set by onActivityStarted. While it is false, switchUser, ensureUserObserver,
     * onActivityRefreshed and scheduleRtdbReconnect do nothing, and failPending discards queued
     * callbacks without calling them.
     */
    public boolean started;
    /**
     * Keeps ensureUserObserver from queueing a second observer once one is queued.
     */
    public boolean userObserverActive;
    /**
     * True while reconnectTask is posted. scheduleReconnect and scheduleRtdbReconnect return early
     * when it is set, so at most one reconnect is pending; cancelReconnect clears it.
     */
    public boolean reconnectScheduled;
    /**
     * Time of the last full foreground rebuild. onActivityForeground treats wakes within 15 s of
     * it as a light refresh.
     */
    public long lastForegroundWake;
    /**
     * RTDB connection state as this class knows it. resetRtdbConnection and disableLivePresence
     * set it false, and reconnect scheduling and delayed presence refresh are skipped while it is
     * true.
     */
    public boolean rtdbConnected;
    /**
     * Set while a REST read of the partner's presence (PartnerListenTask) is running, so only one
     * runs at a time.
     */
    public boolean listening;
    /**
     * nameRef, nameListener and nameUid describe one displayName subscription. They are set
     * together in switchUser and cleared together by clearNameListener.
     */
    public DataReference nameRef;
    public PresenceListener nameListener;
    public String nameUid;
    public DataReference presenceRef;
    public PresenceListener presenceListener;
    public DataReference statusRef;
    public PresenceListener statusListener;
    public DataReference partnerPresenceRef;
    public PresenceListener partnerPresenceListener;
    /**
     * Last partner snapshot accepted by shouldApplyPresence, against which newer snapshots are
     * compared. clearPartnerPresence and refreshSessionState reset it to null.
     */
    public PresenceStatus partnerPresence;
    public boolean partnerPresenceLoaded;
    /**
     * Socket presence session, paired with sessionUid, the socket URL it was built for.
     * refreshSessionState reuses the session only when sessionUid equals the configured URL, and
     * resetSession deactivates it and empties sessionUid.
     */
    public SocketPresence session;
    public String sessionUid = "";
    /**
     * Partner uid whose presence is watched, or empty when there is none.
     * scheduleDelayedPresenceRefresh does nothing while it is empty.
     */
    public String activePartnerUid = "";
    /**
     * Incremented by resetSession and again before each callback registration in
     * refreshSessionState. The new value is handed to the session callbacks.
     */
    public int generation;
    /**
     * Timestamp in ms from which scheduleDelayedPresenceRefresh measures a 3 s window.
     */
    public long lastSaveTime;

    /**
     * Keeps the application context rather than the Activity and only builds collaborators. No
     * listener or connection work starts until onActivityStarted or onActivityForeground is
     * called.
     */
    public PartnerConnection(Activity activity, ConnectFragment view) {
        super();
        this.view = view;
        this.context = activity.getApplicationContext();
        this.auth = FirebaseAuth.getInstance();
        this.database = RealtimeDatabase.getInstance();
        this.sessionStore = new BackendApi(this.context);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.backoff = new ExponentialBackoff();
        this.pendingCallbacks = new ArrayList();
        this.uidSyncTask = new RtdbReconnectTask(0, this);
        this.presenceRefreshTask = new RtdbReconnectTask(1, this);
        this.reconnectTask = new RtdbReconnectTask(2, this);
    }

    // Refreshes the ID token before running the action; reports an error if that takes longer than 12 s.
    public static void runWhenConnected(PartnerConnection connection, String actionName, String expectedUid,
                                        Function1 onError, Function1 onReady) {
        final FirebaseUser user = connection.auth.getCurrentUser();
        // An empty expectedUid skips the uid comparison, so only a missing user fails here. A
        // non-empty expectedUid must also match the signed-in uid, otherwise the reconnecting
        // message goes to onError.
        if (user == null || (!StringUtils.isEmpty(expectedUid) && !Intrinsics.areEqual(user.getUid(), expectedUid))) {
            onError.invoke("HoneyPair is reconnecting. Please try again in a moment.");
            return;
        }
        // The same done flag goes to both the 12 s timeout runnable and the token completion
        // listener. The listener also receives the timeout runnable itself.
        final Ref.BooleanRef done = new Ref.BooleanRef();
        Runnable timeout = new MultiTaskRunnable(done, actionName, onError, 7);
        connection.mainHandler.postDelayed(timeout, 12000L);
        // Passing false lets Firebase return its cached token unless it has expired;
        // refreshSecureConnection passes true to force a fresh one.
        user.getIdToken(false)
                .addOnCompleteListener(new GoogleSignInCallback(connection, done, timeout, actionName, onError, onReady, 0));
    }

    /**
     * Completes a partner check once. The first call sets flag, removes the pending timeout and
     * the database listener held in the two refs, then runs callback; null refs are skipped. Any
     * later call returns at once.
     */
    public static final void finishPartnerCheck(Ref.BooleanRef flag, Ref.ObjectRef timeout, Ref.ObjectRef listener,
                                                PartnerConnection connection, DataReference ref, Function0 callback) {
        if (flag.element) {
            return;
        }
        flag.element = true;
        Runnable timeoutRunnable = (Runnable) timeout.element;
        if (timeoutRunnable != null) {
            connection.mainHandler.removeCallbacks(timeoutRunnable);
        }
        ValueListener handle = (ValueListener) listener.element;
        if (handle != null) {
            ref.removeListener(handle);
        }
        callback.invoke();
    }

    /**
     * Forces a token refresh for the current user. With no signed-in user it instead queues the
     * user observer and, outside socket mode, schedules an RTDB reconnect.
     */
    public static final void refreshSecureConnection(PartnerConnection connection, String reason) {
        DiagnosticLogger.report("Firebase", reason.concat("; refreshing secure connection"));
        FirebaseUser user = connection.auth.getCurrentUser();
        if (user == null) {
            connection.ensureUserObserver();
            if (!connection.isSocketPresenceActive()) {
                connection.scheduleReconnect(reason);
            }
            return;
        }
        user.getIdToken(true)
                .addOnCompleteListener(new CompletionListener(reason, 9, connection));
    }

    /**
     * Turns an error into text for the user. ReconnectingException and TimeoutException both give
     * the reconnecting message. Any other error gives its localized message, or the generic
     * secure-connection text when that message is null or empty; for example, an exception whose
     * message is "" yields the generic text.
     */
    public static String userMessageFor(Throwable throwable) {
        if (!(throwable instanceof ReconnectingException) && !(throwable instanceof TimeoutException)) {
            String message = throwable.getLocalizedMessage();
            if (message != null) {
                if (StringUtils.isEmpty(message)) {
                    message = null;
                }
                if (message != null) {
                    return message;
                }
            }
            return "Could not create a secure connection. Please try again.";
        }
        return "HoneyPair is reconnecting. Please try again in a moment.";
    }

    /**
     * Runs callback only on the first call for a given flag; runOnce below behaves the same way.
     */
    public static final void invokeOnce(Ref.BooleanRef flag, Function0 callback) {
        if (flag.element) {
            return;
        }
        flag.element = true;
        callback.invoke();
    }

    public static final void runOnce(Ref.BooleanRef flag, Function0 callback) {
        if (flag.element) {
            return;
        }
        flag.element = true;
        callback.invoke();
    }

    /**
     * Ends the current flush with an error. A call whose expectedGeneration no longer matches
     * flushGeneration belongs to a superseded flush and is ignored.
     */
    public final void failPending(int expectedGeneration, Throwable throwable) {
        if (expectedGeneration != this.flushGeneration) {
            return;
        }
        TimeoutTask pendingTimeout = this.flushTimeout;
        if (pendingTimeout != null) {
            this.mainHandler.removeCallbacks(pendingTimeout);
        }
        this.flushTimeout = null;
        // Clearing flushScheduled lets the next enqueueCallback start a fresh flush with a new
        // generation.
        this.flushScheduled = false;
        if (!this.started) {
            this.pendingCallbacks.clear();
        } else {
            // The list is copied and cleared before the callbacks run. An onError that enqueues
            // again therefore adds to the emptied list for the next flush instead of changing the
            // list being iterated.
            Iterable snapshot = CollectionUtils2.copyOf(this.pendingCallbacks);
            this.pendingCallbacks.clear();
            for (PendingCallback pendingCallback : (Iterable<PendingCallback>) snapshot) {
                pendingCallback.onError.invoke(throwable);
            }
        }
    }

    /**
     * Saves the partner link through the backend once a token is ready. onSuccess is also called
     * on the early failure path, so callers receive it as a completion signal whether or not the
     * save worked; the other user actions below follow the same rule.
     */
    public final void connectPartner(String uid, String partnerUid, String partnerName, String myName,
                                     Function0 onSuccess) {
        if (this.auth.getCurrentUser() == null) {
            this.view.showActionResult("HoneyPair is reconnecting. Please try again in a moment.", false);
            onSuccess.invoke();
            return;
        }
        DiagnosticLogger.report("Firebase", "Saving partner connection through backend API");
        runWhenConnected(this,
                "connect your partner",
                uid,
                new CallbackAdapter(this, onSuccess, 0),
                new TaskCallback(this, myName, partnerUid, partnerName, onSuccess, 0));
    }

    /**
     * Reads users/<currentUid>/partnerUid once under a 5 s timeout. A successful read goes to
     * ActionInvoker and a failed one to ConnectFailureListener. Both share the done flag and
     * timeout ref with the timeout task, and all three carry retriesLeft.
     */
    public final void connectPartnerByUid(String currentUid, String partnerUid, String partnerName, String currentName,
                                          int retriesLeft, Function0 onSuccess) {
        DataReference userRef = this.database.getReference("users").child(currentUid);
        Ref.BooleanRef done = new Ref.BooleanRef();
        Ref.ObjectRef timeout = new Ref.ObjectRef();
        ConnectTimeoutTask timeoutTask = new ConnectTimeoutTask(this, currentUid, partnerUid, partnerName, currentName,
                retriesLeft, onSuccess, done, timeout);
        // timeout.element is set before the read starts, so the listeners handed this ref can
        // reach the posted timeout runnable.
        timeout.element = timeoutTask;
        this.mainHandler.postDelayed(timeoutTask, 5000L);
        DataReference child = userRef.child("partnerUid");
        RealtimeDatabase value = child.repo;
        // The one-shot fetch is bridged to a Task: the fetch listener gets the
        // TaskCompletionSource, and the listeners below attach to its Task.
        TaskCompletionSource source = new TaskCompletionSource<>();
        RingCountdown listener = new RingCountdown(value, child, source, value);
        value.fetchOnce(listener);
        Task completed = source.getTask();
        ActionInvoker success = new ActionInvoker(done, userRef, partnerUid, this, currentName, partnerName,
                onSuccess, currentUid, retriesLeft, timeout);
        // addOnSuccessListener returns the same Task, so the failure listener below is attached to
        // the same read.
        Task alreadyDone = completed.addOnSuccessListener(new SuccessListener(success, 12));
        ConnectFailureListener failure = new ConnectFailureListener(this,
                currentUid,
                partnerUid,
                partnerName,
                currentName,
                retriesLeft,
                onSuccess,
                done,
                timeout,
                0);
        alreadyDone.addOnFailureListener(failure);
    }

    /**
     * Retries verification of a partner write. With retriesLeft at 1 or below it gives up: it logs
     * reason, tells the user and calls onSuccess as completion. Otherwise it nudges the RTDB
     * connection without a socket reset and posts VerifyPartnerWriteTask 2 s later. For example,
     * retriesLeft 3 schedules a retry, while retriesLeft 1 stops.
     */
    public final void verifyPartnerWrite(String currentUid, String partnerUid, String partnerName, String currentName,
                                         int retriesLeft, Function0 onSuccess, String reason) {
        if (retriesLeft <= 1) {
            DiagnosticLogger.report("Firebase", "Partner connect write could not be verified: ".concat(reason));
            this.view.showActionResult(
                    "Connection is taking too long. Please copy diagnostics and try again after a moment.", false);
            onSuccess.invoke();
            return;
        }
        ensureRtdbReady("verify your partner connection", false);
        VerifyPartnerWriteTask task = new VerifyPartnerWriteTask(this, currentUid, partnerUid, partnerName, currentName,
                retriesLeft, onSuccess);
        this.mainHandler.postDelayed(task, 2000L);
    }

    /**
     * In socket mode only the App Check step is awaited. A connected database also awaits only the
     * App Check step.
     */
    public final void runWhenRtdbReady(String actionName, long timeoutMillis, Function0 onReady, Function0 onTimeout) {
        if (this.isSocketPresenceActive()) {
            runWithAppCheck(actionName, new LifecycleCallback(onReady, 3));
            return;
        }
        if (this.rtdbConnected) {
            runWithAppCheck(actionName, new LifecycleCallback(onReady, 3));
            return;
        }
        // When RTDB is disconnected, a reconnect is started with a socket reset. After the App
        // Check step, RetryTask receives timeoutMillis, onReady and onTimeout.
        ensureRtdbReady(actionName, true);
        runWithAppCheck(actionName, new RetryTask(this, onTimeout, timeoutMillis, actionName, onReady));
    }

    /**
     * The user check here matches runWhenConnected's, but it reports through the view and calls
     * onSuccess directly, before any token is requested.
     */
    public final void saveDisplayName(String uid, String name, Function0 onSuccess) {
        DiagnosticLogger.report("Firebase", "Saving display name through backend API");
        FirebaseUser user = this.auth.getCurrentUser();
        if (user == null || !Intrinsics.areEqual(user.getUid(), uid)) {
            this.view.showActionResult("HoneyPair is reconnecting. Please try again in a moment.", false);
            onSuccess.invoke();
            return;
        }
        runWhenConnected(this,
                "save your name",
                uid,
                new CallbackAdapter(this, onSuccess, 1),
                new NameCallbackAdapter(this, name, onSuccess, 0));
    }

    /**
     * Validates and then saves a partner nickname. Checks run in order: no partner uid, a name
     * unchanged from the stored one, and a 60 s cooldown since last_partner_name_change, which
     * updatePartnerName writes. Each failed check shows a message and calls onSuccess. Socket mode
     * saves through the API; RTDB mode waits up to 8 s for the database, running ActionTask when
     * ready and ScheduleTask on timeout.
     */
    public final void setPartnerName(String uid, String partnerUid, String newName, Function0 onSuccess) {
        Context ctx = this.context;
        final DialogText chooserStrings = AppUtils.chooserStringsFor(PrefsHelper.getLanguage(ctx));
        if (StringUtils.isEmpty(partnerUid)) {
            this.view.showActionResult(chooserStrings.emptyNameMessage, false);
            onSuccess.invoke();
            return;
        }
        if (newName.equals(PrefsHelper.getPartnerName(ctx))) {
            this.view.showActionResult(chooserStrings.sameNameMessage, true);
            onSuccess.invoke();
            return;
        }
        long delta = System.currentTimeMillis()
                - PrefsHelper.getPrefs(ctx).getLong("last_partner_name_change", 0L);
        long throttleMs = 60000;
        // A negative delta, as when the clock moved back, skips the cooldown. Example: a change
        // 45,500 ms ago gives (60000 - 45500) / 1000 = 14 s remaining. A change 59,800 ms ago
        // gives 0 after integer division, which is clamped to 1 below.
        if (0 <= delta && delta < throttleMs) {
            long remaining = (throttleMs - delta) / 1000L;
            if (remaining < 1) {
                remaining = 1;
            }
            this.view.showActionResult(String.format(chooserStrings.cooldownMessage,
                    Arrays.copyOf(new Object[]{Long.valueOf(remaining)}, 1)), false);
            onSuccess.invoke();
            return;
        }
        if (this.isSocketPresenceActive()) {
            savePartnerNameViaApi(uid, newName, onSuccess);
        } else {
            runWhenRtdbReady("save partner name", 8000L,
                    new ActionTask(this, uid, newName, onSuccess, 2),
                    new ScheduleTask(this, uid, newName, onSuccess, partnerUid, chooserStrings));
        }
    }

    /**
     * Same shape as saveDisplayName, but NameCallbackAdapter variant 2 receives the partner name.
     */
    public final void savePartnerNameViaApi(String uid, String newName, Function0 onSuccess) {
        DiagnosticLogger.report("Firebase", "Saving partner name through backend API");
        FirebaseUser user = this.auth.getCurrentUser();
        if (user == null || !Intrinsics.areEqual(user.getUid(), uid)) {
            this.view.showActionResult("HoneyPair is reconnecting. Please try again in a moment.", false);
            onSuccess.invoke();
            return;
        }
        runWhenConnected(this,
                "save partner name",
                uid,
                new CallbackAdapter(this, onSuccess, 3),
                new NameCallbackAdapter(this, newName, onSuccess, 2));
    }

    /**
     * Applies a saved partner name locally. An empty providedUid falls back to the stored partner
     * id; if that is empty too, only the empty-name message is shown. Writing
     * last_partner_name_change here starts the cooldown that setPartnerName checks.
     */
    public final void updatePartnerName(String providedUid, String displayName) {
        String partnerUid = providedUid;
        if (StringUtils.isEmpty(partnerUid)) {
            partnerUid = PrefsHelper.getPartnerId(this.context);
        }
        if (StringUtils.isEmpty(partnerUid)) {
            DialogText messages = AppUtils.chooserStringsFor(PrefsHelper.getLanguage(this.context));
            this.view.showActionResult(messages.emptyNameMessage, false);
            return;
        }
        PrefsHelper.savePartner(this.context, partnerUid, displayName);
        PrefsHelper.getPrefs(this.context).edit().putLong("last_partner_name_change", System.currentTimeMillis()).apply();
        this.view.onPartnerCodeChanged(partnerUid, displayName);
        DialogText messages = AppUtils.chooserStringsFor(PrefsHelper.getLanguage(this.context));
        this.view.showActionResult(messages.savedMessage, true);
        SocketPresence socket = this.session;
        if (socket != null) {
            socket.showMessage("Partner display name changed", false, true);
        }
    }

    /**
     * The partner uid goes to NameCallbackAdapter variant 1, and the user check mirrors
     * saveDisplayName.
     */
    public final void disconnectPartner(String uid, String partnerUid, Function0 onSuccess) {
        DiagnosticLogger.report("Firebase", "Disconnecting partner through backend API");
        FirebaseUser user = this.auth.getCurrentUser();
        if (user == null || !Intrinsics.areEqual(user.getUid(), uid)) {
            this.view.showActionResult("HoneyPair is reconnecting. Please try again in a moment.", false);
            onSuccess.invoke();
            return;
        }
        runWhenConnected(this,
                "disconnect your partner",
                uid,
                new CallbackAdapter(this, onSuccess, 2),
                new NameCallbackAdapter(this, partnerUid, onSuccess, 1));
    }

    /**
     * Readies RTDB before an action. In socket mode it only logs. Otherwise goOnline and a
     * heartbeat run even when already connected. When disconnected, it optionally resets the
     * socket, re-registers the .info/connected observer and schedules a reconnect.
     */
    public final void ensureRtdbReady(String reason, boolean resetSocket) {
        if (this.isSocketPresenceActive()) {
            DiagnosticLogger.INSTANCE.info("Firebase", reason.concat(" will use REST while Socket.IO presence is active"));
            return;
        }
        forceRtdbOnline();
        HoneyPairHelper helper = HoneyPairHelper.variantTwo;
        helper.enqueueNowHeartbeat(this.context);
        if (this.rtdbConnected) {
            return;
        }
        if (resetSocket) {
            resetRtdbConnection(reason.concat(" requested while RTDB was disconnected"));
        }
        DiagnosticLogger.INSTANCE.info("Firebase",
                "Realtime Database is reconnecting before " + reason + "; queueing the action safely.");
        observeConnection();
        scheduleReconnect("Action requested while RTDB was disconnected");
    }

    /**
     * Requests an App Check token and runs onComplete afterward, with a 4 s fallback task. The
     * fallback and the token callback share the done flag and timeout ref, and timeout.element is
     * filled before posting so the callback can find the runnable.
     */
    public final void runWithAppCheck(String label, Function0 onComplete) {
        Ref.BooleanRef done = new Ref.BooleanRef();
        Ref.ObjectRef timeout = new Ref.ObjectRef();
        DeferredAction2 task = new DeferredAction2(label, done, timeout, onComplete, this, 1);
        timeout.element = task;
        this.mainHandler.postDelayed(task, 4000L);
        AppVerificationToken.requestToken("AppCheck", new TaskCallback(label, done, timeout, onComplete, this));
    }

    /**
     * goOnline errors are caught, wrapped in a Failure result and logged rather than thrown, so
     * callers carry on.
     */
    public final void forceRtdbOnline() {
        if (this.isSocketPresenceActive()) {
            return;
        }
        Object goOnlineResult;
        try {
            this.database.goOnline();
            goOnlineResult = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            goOnlineResult = new Failure(e);
        }
        Throwable error = ResultUtils.exceptionOrNull(goOnlineResult);
        if (error != null) {
            DiagnosticLogger.INSTANCE.error("Firebase", "Could not force Realtime Database online", error);
        }
    }

    /**
     * Waits for task with a timeout of timeoutMillis. The timeout runnable and
     * AwaitCompleteListener share done and timedOut, and both hold callback. The listener also
     * gets the timeout runnable, onFailure and isForeground.
     */
    public final void awaitTaskWithTimeout(String label, Task task, Function0 callback, boolean isForeground,
                                           long timeoutMillis, Function1 onFailure) {
        Ref.BooleanRef done = new Ref.BooleanRef();
        Ref.BooleanRef timedOut = new Ref.BooleanRef();
        DeferredAction2 timeout = new DeferredAction2(done, timedOut, label,
                this, callback, 2);
        this.mainHandler.postDelayed(timeout, timeoutMillis);
        task.addOnCompleteListener(new AwaitCompleteListener(done,
                this, timeout, onFailure, isForeground, timedOut, callback));
    }

    /**
     * Cycles the RTDB connection offline and back online. rtdbConnected is cleared and the view is
     * told before the cycle, so state reads disconnected until a connection listener updates it.
     * In socket mode the RTDB listeners are disabled instead, and errors are logged rather than
     * thrown.
     */
    public final void resetRtdbConnection(String reason) {
        if (this.isSocketPresenceActive()) {
            disableLivePresence(reason);
            return;
        }
        Object cycleResult;
        try {
            this.rtdbConnected = false;
            this.view.onRealtimeConnectionChanged(false);
            this.database.goOffline();
            this.database.goOnline();
            cycleResult = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            cycleResult = new Failure(e);
        }
        Throwable error = ResultUtils.exceptionOrNull(cycleResult);
        if (error != null) {
            DiagnosticLogger.INSTANCE.error("Firebase", "Could not reset Realtime Database connection", error);
        }
    }

    /**
     * Lifecycle hooks call this repeatedly, so the previous .info/connected listener is removed
     * first; otherwise listeners would pile up.
     */
    public final void observeConnection() {
        if (this.isSocketPresenceActive()) {
            disableLivePresence("RTDB connection observer skipped for Socket.IO presence");
            return;
        }
        PresenceListener existing = this.statusListener;
        if (existing != null) {
            DataReference existingRef = this.statusRef;
            if (existingRef != null) {
                existingRef.removeListener(existing);
            }
        }
        // .info/connected is the Firebase path that reports the client's own connection state.
        DataReference newRef = this.database.getReference(".info/connected");
        this.statusRef = newRef;
        PresenceListener listener = new PresenceListener(1, this);
        this.statusListener = listener;
        newRef.addListener(listener);
    }

    /**
     * Starts a fresh reconnect sequence. Unless one is already pending, attempts and the backoff
     * delay return to their start before the first attempt is scheduled. In socket mode it cancels
     * any pending reconnect instead.
     */
    public final void scheduleReconnect(String reason) {
        if (this.isSocketPresenceActive()) {
            cancelReconnect();
            return;
        }
        if (this.reconnectScheduled) {
            return;
        }
        reconnectAttempts = 0;
        ExponentialBackoff backoff = this.backoff;
        backoff.currentDelay = backoff.initialDelay;
        this.scheduleRtdbReconnect(reason);
    }

    /**
     * Posts one reconnect attempt with the next backoff delay. It acts only after start, while
     * disconnected and when no reconnect is pending. Example: right after scheduleReconnect, the
     * log reads attempt 1 with the backoff's first delay.
     */
    public final void scheduleRtdbReconnect(String reason) {
        if (this.isSocketPresenceActive()) {
            cancelReconnect();
            return;
        }
        if (!this.started || this.rtdbConnected || this.reconnectScheduled) {
            return;
        }
        this.reconnectScheduled = true;
        long delay = backoff.nextDelay();
        int currentAttempt = ++reconnectAttempts;
        DiagnosticLogger.INSTANCE.info("Firebase",
                EnumUtils.appendAndBuild(new StringBuilder().append(reason)
                        .append("; scheduling Realtime Database reconnect attempt ")
                        .append(currentAttempt).append(" in "), delay, "ms"));
        this.mainHandler.postDelayed(this.reconnectTask, delay);
    }

    /**
     * Undoes scheduling: clears the flag, removes reconnectTask from the handler, and resets the
     * attempt count and backoff.
     */
    public final void cancelReconnect() {
        this.reconnectScheduled = false;
        this.mainHandler.removeCallbacks(this.reconnectTask);
        this.reconnectAttempts = 0;
        ExponentialBackoff backoff = this.backoff;
        backoff.currentDelay = backoff.initialDelay;
    }

    /**
     * Handles the app coming to the foreground; before start it just starts. A wake within 15 s of
     * the last full one only refreshes, and the refresh does not move lastForegroundWake. Example:
     * wakes at t, t+10 s and t+20 s do a rebuild, a refresh, then a rebuild. A full wake rebuilds
     * the RTDB socket and listeners, re-applies the current user and posts two follow-up checks.
     */
    public final void onActivityForeground() {
        if (!this.started) {
            onActivityStarted();
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastForegroundWake < 15000L) {
            onActivityRefreshed();
            return;
        }
        lastForegroundWake = now;
        if (this.isSocketPresenceActive()) {
            refreshPresence("Activity foreground wake refreshed Socket.IO presence", false);
            return;
        }
        resetRtdbConnection("Activity foreground wake is rebuilding RTDB socket");
        observeConnection();
        scheduleReconnect("Activity foreground wake while RTDB was disconnected");
        String uid = AuthTokenUtils.getCurrentUid();
        if (uid == null || StringUtils.isEmpty(uid)) {
            ensureUserObserver();
        } else {
            switchUser(uid);
            observePresence(uid);
            refreshSessionState();
        }
        // These tasks are new instances posted at 800 ms and 3 s. They are not kept in fields, so
        // removeCallbacks on the stored task fields does not cancel them.
        RtdbReconnectTask task = new RtdbReconnectTask(3, this);
        this.mainHandler.postDelayed(task, 800L);
        RtdbReconnectTask task2 = new RtdbReconnectTask(3, this);
        this.mainHandler.postDelayed(task2, 3000L);
    }

    /**
     * Returns at once when already started. Socket mode turns the RTDB listeners off. RTDB mode
     * forces the database online, observes the connection, schedules a reconnect and posts a check
     * 1 s later. Both modes then switch to the signed-in user or, with none, queue the user
     * observer.
     */
    public final void onActivityStarted() {
        if (this.started) {
            return;
        }
        this.started = true;
        if (this.isSocketPresenceActive()) {
            disableLivePresence("Activity started with Socket.IO presence");
            FirebaseUser c = this.auth.getCurrentUser();
            String uid = c != null ? c.getUid() : null;
            if (uid == null || StringUtils.isEmpty(uid)) {
                ensureUserObserver();
            } else {
                switchUser(uid);
            }
        } else {
            forceRtdbOnline();
            observeConnection();
            scheduleReconnect("Activity started while RTDB was disconnected");
            RtdbReconnectTask wake = new RtdbReconnectTask(4, this);
            this.mainHandler.postDelayed(wake, 1000L);
            FirebaseUser c2 = this.auth.getCurrentUser();
            String uid = c2 != null ? c2.getUid() : null;
            if (uid == null || StringUtils.isEmpty(uid)) {
                ensureUserObserver();
            } else {
                this.switchUser(uid);
            }
        }
    }

    /**
     * Lighter than a full foreground wake, with no socket reset. The same user re-observes
     * presence and session. No user queues the observer and posts a confirmation task 1.5 s later.
     * A different user goes through switchUser.
     */
    public final void onActivityRefreshed() {
        if (!this.started) {
            return;
        }
        if (this.isSocketPresenceActive()) {
            refreshPresence("Activity refreshed with Socket.IO presence", false);
            return;
        }
        forceRtdbOnline();
        observeConnection();
        scheduleReconnect("Activity refreshed while RTDB was disconnected");
        FirebaseUser c = this.auth.getCurrentUser();
        String uid = c != null ? c.getUid() : null;
        if (uid != null && !StringUtils.isEmpty(uid) && Intrinsics.areEqual(currentUid, uid)) {
            observePresence(uid);
            refreshSessionState();
        } else {
            if (uid == null || StringUtils.isEmpty(uid)) {
                ensureUserObserver();
                RtdbReconnectTask confirm = new RtdbReconnectTask(5, this);
                this.mainHandler.postDelayed(confirm, 1500L);
            } else {
                switchUser(uid);
            }
        }
    }

    /**
     * Socket mode is decided by whether a socket URL is configured. The URL is read afresh on
     * every call, so each branch that checks it sees the current setting.
     */
    public final boolean isSocketPresenceActive() {
        Context ctx = this.context;
        return !StringUtils.isEmpty(AppUtils.getSocketUrl(ctx));
    }

    /**
     * Queues one token-based observer callback pair, and userObserverActive stops repeats. Before
     * start nothing is queued.
     */
    public final void ensureUserObserver() {
        if (this.started && !this.userObserverActive) {
            this.userObserverActive = true;
            this.enqueueCallback(new ProfileSyncCallback(1, this), new ProfileSyncCallback(2, this));
        }
    }

    /**
     * Makes uid the current user. It cancels the pending uid sync and flush timeout, then
     * re-subscribes the displayName listener in RTDB mode or syncs the profile in socket mode. The
     * same uid only refreshes the displayed name; a new uid also restarts own presence and the
     * partner session.
     */
    public final void switchUser(String uid) {
        if (!this.started || StringUtils.isEmpty(uid)) {
            return;
        }
        this.mainHandler.removeCallbacks(this.uidSyncTask);
        TimeoutTask pendingUidFlush = this.flushTimeout;
        if (pendingUidFlush != null) {
            this.mainHandler.removeCallbacks(pendingUidFlush);
        }
        this.flushTimeout = null;
        this.reconnectDelay = 2000L;
        if (this.isSocketPresenceActive()) {
            clearNameListener();
            syncProfile();
        } else if (this.isSocketPresenceActive()) {
            clearNameListener();
        } else if (!Intrinsics.areEqual(nameUid, uid) || nameListener == null) {
            clearNameListener();
            DataReference ref = this.database.getReference("users").child(uid).child("displayName");
            PresenceListener listener = new PresenceListener(0, this);
            nameUid = uid;
            nameRef = ref;
            nameListener = listener;
            // keepSynced(true) keeps this path cached locally; clearNameListener turns it off.
            ref.keepSynced(true);
            ref.addListener(listener);
        }
        boolean uidAlreadyCurrent = Intrinsics.areEqual(currentUid, uid);
        Context ctx2 = this.context;
        ConnectFragment view = this.view;
        if (uidAlreadyCurrent) {
            String name = PrefsHelper.getMyName(ctx2);
            view.runOnUi(new SendClickListener(name, view, Boolean.TRUE));
            return;
        }
        currentUid = uid;
        String name2 = PrefsHelper.getMyName(ctx2);
        view.runOnUi(new SendClickListener(name2, view, Boolean.TRUE));
        observePresence(uid);
        refreshSessionState();
    }

    /**
     * Runs a profile sync for the signed-in user through runWhenConnected, and does nothing when
     * no user is signed in.
     */
    public final void syncProfile() {
        FirebaseUser current = this.auth.getCurrentUser();
        if (current == null) {
            return;
        }
        String uid = current.getUid();
        runWhenConnected(this,
                "sync your profile",
                uid,
                new SwitchDispatcher(7),
                new ProfileSyncCallback(0, this));
    }

    /**
     * Replaces the own-presence listener. In socket mode no listener is added, and the status is
     * only logged.
     */
    public final void observePresence(String uid) {
        PresenceListener existing = this.presenceListener;
        if (existing != null) {
            DataReference existingRef = this.presenceRef;
            if (existingRef != null) {
                existingRef.removeListener(existing);
            }
        }
        this.presenceRef = null;
        this.presenceListener = null;
        if (isSocketPresenceActive()) {
            DiagnosticLogger logger = DiagnosticLogger.INSTANCE;
            DialogText strings = AppUtils.chooserStringsFor(PrefsHelper.getLanguage(context));
            logger.debug("Presence",
                    "Own status: ".concat(PresenceFormatter.format(view.getHostActivity(), null, strings)));
            return;
        }
        DataReference ref = this.database.getReference("users").child(uid).child("presence");
        this.presenceRef = ref;
        PresenceListener listener = new PresenceListener(2, this);
        this.presenceListener = listener;
        ref.addListener(listener);
    }

    /**
     * Turns off every RTDB live listener for socket mode. The view hears of a disconnect only when
     * leaving the connected state; rtdbConnected always ends false.
     */
    public final void disableLivePresence(String reason) {
        PresenceListener existing = this.statusListener;
        if (existing != null) {
            DataReference existingRef = this.statusRef;
            if (existingRef != null) {
                existingRef.removeListener(existing);
            }
        }
        this.statusRef = null;
        this.statusListener = null;
        clearNameListener();
        this.cancelReconnect();
        ExponentialBackoff backoff = this.backoff;
        backoff.currentDelay = backoff.initialDelay;
        if (rtdbConnected) {
            rtdbConnected = false;
            this.view.onRealtimeConnectionChanged(false);
        } else {
            rtdbConnected = false;
        }
        DiagnosticLogger.INSTANCE.info("Firebase", reason.concat("; RTDB live presence listeners are disabled"));
    }

    /**
     * keepSynced is turned off whenever a ref is held, even if its listener is already gone.
     */
    public final void clearNameListener() {
        DataReference ref = this.nameRef;
        PresenceListener listener = this.nameListener;
        if (ref != null && listener != null) {
            ref.removeListener(listener);
        }
        if (ref != null) {
            ref.keepSynced(false);
        }
        this.nameRef = null;
        this.nameListener = null;
        this.nameUid = null;
    }

    /**
     * Posts the presence refresh task, replacing any pending one. It is skipped in socket mode,
     * when connected, or without a partner. A retry waits out what is left of 3 s since
     * lastSaveTime, at least 0; otherwise it waits 5 s. Example: lastSaveTime 1,200 ms ago with
     * isRetry true gives 1,800 ms.
     */
    public final void scheduleDelayedPresenceRefresh(boolean isRetry) {
        if (this.isSocketPresenceActive() || this.rtdbConnected || StringUtils.isEmpty(this.activePartnerUid)) {
            return;
        }
        long remaining = 3000L - (System.currentTimeMillis() - this.lastSaveTime);
        if (remaining < 0) {
            remaining = 0L;
        }
        Handler handler = this.mainHandler;
        RtdbReconnectTask task = this.presenceRefreshTask;
        handler.removeCallbacks(task);
        long delay;
        if (!isRetry) {
            delay = 5000L;
        } else {
            delay = remaining;
        }

        handler.postDelayed(task, delay);
    }

    /**
     * Drops all partner-presence wiring: the socket callbacks, the RTDB listener, the partner uid,
     * the cached snapshot and any pending refresh.
     */
    public final void clearPartnerPresence() {
        SocketPresence socket = this.session;
        if (socket != null) {
            socket.clearCallbacks();
        }
        PresenceListener listener = this.partnerPresenceListener;
        if (listener != null) {
            DataReference ref = this.partnerPresenceRef;
            if (ref != null) {
                ref.removeListener(listener);
            }
        }
        this.partnerPresenceRef = null;
        this.partnerPresenceListener = null;
        this.activePartnerUid = "";
        this.partnerPresence = null;
        this.mainHandler.removeCallbacks(this.presenceRefreshTask);
        this.partnerPresenceLoaded = false;
    }

    /**
     * Bumps generation before dropping the session, so numbers handed to the old session's
     * callbacks no longer match the current one.
     */
    public final void resetSession() {
        this.generation++;
        SocketPresence socket = this.session;
        if (socket != null) {
            socket.setActive(false);
        }
        this.session = null;
        this.sessionUid = "";
    }

    /**
     * Rebuilds partner watching from stored prefs; with no partner, the view gets null presence.
     * With a socket URL, the session is reused when it was built for the same URL and replaced
     * otherwise; generation is then bumped and passed to both callbacks. Without a URL, an RTDB
     * listener watches users/<partner>/presence, and a delayed refresh is queued while
     * disconnected. Example: with generation 4 and an unchanged URL, callbacks register with 5; a
     * changed URL goes through resetSession to 5, then registers with 6.
     */
    public final void refreshSessionState() {
        clearPartnerPresence();
        String code = PrefsHelper.getPartnerId(this.context);
        String partnerName = PrefsHelper.getPartnerName(this.context);
        view.onPartnerCodeChanged(code, partnerName);
        if (StringUtils.isEmpty(code)) {
            view.onPartnerPresenceChanged(null);
            return;
        }
        activePartnerUid = code;
        partnerPresence = null;
        String sessionId = AppUtils.getSocketUrl(context);
        SocketPresence existingSession = null;
        if (StringUtils.isEmpty(sessionId)) {
            resetSession();
        } else if (Intrinsics.areEqual(sessionUid, sessionId) && session != null) {
            existingSession = session;
        } else {
            resetSession();
            sessionUid = sessionId;
            SocketPresence newSession = new SocketPresence(context, sessionId);
            session = newSession;
            existingSession = newSession;
        }
        if (existingSession != null) {
            int newGeneration = generation + 1;
            generation = newGeneration;
            existingSession.setCallbacks(
                    new PartnerPresenceCallback(newGeneration, this, code, existingSession),
                    new PartnerCallback(newGeneration, this)
            );
            return;
        }
        DataReference partnerRef = database.getReference("users").child(code).child("presence");
        partnerPresenceRef = partnerRef;
        PresenceListener listener = new PresenceListener(3, this);
        partnerPresenceListener = listener;
        partnerRef.addListener(listener);
        if (!rtdbConnected) {
            scheduleDelayedPresenceRefresh(true);
        }
    }

    /**
     * Refreshes in socket mode, turning the RTDB listeners off first. The current user resyncs
     * profile, presence and session and posts label to the socket. A different user goes through
     * switchUser, and no user queues the user observer.
     */
    public final void refreshPresence(String label, boolean forceSync) {
        disableLivePresence(label);
        FirebaseUser c = auth.getCurrentUser();
        String uid = c != null ? c.getUid() : null;
        if (uid != null && !StringUtils.isEmpty(uid) && Intrinsics.areEqual(this.currentUid, uid)) {
            syncProfile();
            observePresence(uid);
            refreshSessionState();
            SocketPresence socket = session;
            if (socket != null) {
                socket.showMessage(label, forceSync, true);
            }
            return;
        }
        if (uid != null && !StringUtils.isEmpty(uid)) {
            switchUser(uid);
            return;
        }
        ensureUserObserver();
    }

    /**
     * Queues a success/error pair and batches them. Only the first call of a flush bumps
     * flushGeneration, updates the view, posts a 20 s TimeoutTask and starts the token lookup with
     * callbacks tagged by that generation. Later calls just append until the flush ends.
     */
    public final void enqueueCallback(Function1 onSuccess, Function1 onError) {
        this.pendingCallbacks.add(new PendingCallback(onSuccess, onError));
        if (this.flushScheduled) {
            return;
        }
        this.flushScheduled = true;
        int expectedGeneration = ++this.flushGeneration;
        this.view.runOnUi(new SendClickListener(null, this.view, null));
        TimeoutTask task = new TimeoutTask(expectedGeneration, this);
        this.flushTimeout = task;
        this.mainHandler.postDelayed(task, 20000L);
        AuthTokenUtils.attachListeners(new PartnerCallback(this, expectedGeneration, 0),
                new PartnerCallback(this, expectedGeneration, 1));
    }

    /**
     * Decides whether to apply a partner snapshot. Null clears the cache and is applied. A
     * snapshot that PresenceOrdering finds stale against the cached one is dropped. Otherwise it
     * becomes the cached snapshot and is applied.
     */
    public final boolean shouldApplyPresence(PresenceStatus snapshot) {
        if (snapshot == null) {
            this.partnerPresence = null;
            return true;
        }
        PresenceStatus currentPresence = this.partnerPresence;
        if (currentPresence != null && PresenceOrdering.isStale(snapshot, currentPresence)) {
            DiagnosticLogger.INSTANCE.info("Firebase", "Ignored stale partner presence snapshot");
            return false;
        }
        this.partnerPresence = snapshot;
        return true;
    }


    /** Gets the signed-in uid, then runs job with it; a token failure goes to onError. */
    public final void execute(Function1 job, Function1 onError) {
        AuthTokenUtils.attachListeners(job, onError);
    }
}

package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dallerio.honeypair.PresenceStatus;
import com.google.firebase.auth.FirebaseUser;

import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/**
 * Background presence repository for the monitor service. It publishes this phone's presence over
 * the Realtime Database, falls back to POST /api/presence (retried) while RTDB is down, reconnects
 * RTDB with backoff, and polls the partner's presence over REST while RTDB is down (PresenceTask2 0,
 * ActionTask2 9, which drops stale snapshots).
 */
public final class PresenceRepo {
    // The REST poll of the partner and the REST publish retry run this often while RTDB is down.
    public static final long POLL_MS = 15000L;
    // After this many reconnects without a connection, reconnecting stops until RTDB reports back.
    public static final int MAX_RECONNECTS = 5;

    public final Context appContext;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ExponentialBackoff backoff = new ExponentialBackoff(2000L, 60000L);
    public final Runnable fallbackTask = new PresenceTask2(this, 0);
    public String pendingUid;
    public Function1 onUpdated;
    public Function1 onFailed;
    public boolean started;
    public boolean rtdbConnected;
    public boolean pendingFallback;
    public boolean reconnectScheduled;
    public boolean suppressed;
    public int reconnectAttempts;
    public long lastAttemptMillis;
    public Runnable restRetryTask;
    public PresenceSnapshot pendingStatus;
    public PresenceSnapshot currentStatus;
    public PresenceStatus presenceStatus;
    public ValueListener connectionListener;

    public PresenceRepo(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /** Starts publishing over the database and watching its connection; the REST poll follows partnerUid. */
    public void start(String partnerUid) {
        started = true;
        pendingUid = partnerUid;
        attachConnectionListener();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        detachConnectionListener();
        executor.shutdown();
    }

    /** Publishes over the database while it is connected, else over REST. */
    public void publish(PresenceSnapshot snapshot) {
        currentStatus = snapshot;
        if (rtdbConnected) {
            publishRtdb(snapshot);
        } else {
            publishRest(snapshot);
        }
    }

    /** Runs the partner's REST fallback poll now or after POLL_MS, replacing one already waiting. */
    public void schedulePublish(boolean now) {
        handler.removeCallbacks(fallbackTask);
        if (started) {
            handler.postDelayed(fallbackTask, now ? 0L : POLL_MS);
        }
    }

    /** Counts one more reconnect; false (and suppressed) once MAX_RECONNECTS is reached. */
    public boolean canReconnect() {
        if (suppressed || reconnectAttempts >= MAX_RECONNECTS) {
            suppressed = true;
            return false;
        }
        reconnectAttempts++;
        return true;
    }

    /** Drops the connection listener and cycles the database connection. */
    public void resetRtdb(String reason) {
        DiagnosticLogger.report("PresenceRepo", reason);
        detachConnectionListener();
        RealtimeDatabase.getInstance().goOffline();
        RealtimeDatabase.getInstance().goOnline();
    }

    private void detachConnectionListener() {
        if (connectionListener != null) {
            RealtimeDatabase.getInstance().getReference(".info/connected").removeListener(connectionListener);
            connectionListener = null;
        }
    }

    /** Follows .info/connected: on connect publishes the current presence; on loss reconnects and polls over REST. */
    public void attachConnectionListener() {
        if (connectionListener != null) {
            return;
        }
        connectionListener = new ValueListener() {
            @Override
            public void onDataChange(DbSnapshot snapshot) {
                rtdbConnected = Boolean.TRUE.equals(snapshot.getValue(Boolean.class));
                if (rtdbConnected) {
                    reconnectAttempts = 0;
                    backoff.currentDelay = backoff.initialDelay;
                    suppressed = false;
                    publishRtdb(currentStatus);
                } else if (started) {
                    scheduleReconnect("Presence RTDB disconnected");
                    schedulePublish(true);
                }
            }

            @Override
            public void onCancelled(DbError error) {
                DiagnosticLogger.report("PresenceRepo", "Presence RTDB listener cancelled: " + error.message);
            }
        };
        RealtimeDatabase.getInstance().getReference(".info/connected").addListener(connectionListener);
    }

    /** Checks the connection again (PresenceTask2 1) after the next backoff delay; one check waits at a time. */
    public void scheduleReconnect(String reason) {
        if (reconnectScheduled || !started) {
            return;
        }
        reconnectScheduled = true;
        DiagnosticLogger.info("PresenceRepo", reason);
        handler.postDelayed(new PresenceTask2(this, 1), backoff.nextDelay());
    }

    /** Posts the presence to the server; a failure keeps it pending and retries (PresenceTask2 2) after POLL_MS. */
    public void publishRest(PresenceSnapshot snapshot) {
        if (snapshot == null) {
            return;
        }
        executor.execute(() -> {
            Result2 result = new BackendApi(appContext).send("/api/presence", "POST", AllowedSet.idToken(), snapshot.toJson(), reply -> reply);
            handler.post(() -> {
                if (result.success || !started || restRetryTask != null) {
                    return;
                }
                DiagnosticLogger.report("PresenceRepo", "REST presence publish failed: " + result.message);
                // A newer pending snapshot wins over the failed one.
                if (pendingStatus == null) {
                    pendingStatus = snapshot;
                }
                restRetryTask = new PresenceTask2(this, 2);
                handler.postDelayed(restRetryTask, POLL_MS);
            });
        });
    }

    // Writes the presence to users/<uid>/presence; with no user or no presence yet nothing is written.
    void publishRtdb(PresenceSnapshot snapshot) {
        FirebaseUser user = AuthTokenUtils.getAuth().getCurrentUser();
        if (snapshot == null || user == null) {
            return;
        }
        Map<String, Object> values = new LinkedHashMap<>();
        org.json.JSONObject json = snapshot.toJson();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, json.opt(key));
        }
        RealtimeDatabase.getInstance().getReference("users").child(user.getUid()).child("presence").setValue(values);
    }
}

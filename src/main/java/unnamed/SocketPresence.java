package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dallerio.honeypair.PresenceStatus;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONObject;

import java.net.URI;
import java.util.Collections;

import io.socket.client.IO;
import io.socket.client.Socket;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;

/**
 * Socket.IO presence client. It signs in to the server's channel with the Firebase ID token,
 * publishes this phone's presence (presence:update), watches the partner (partner:watch) and hands
 * each partner:presence to the presence callback. Socket events run on the main looper through
 * IndexedPoster and SocketEventTask; acks through PostingCallback and DeferredAction2.
 */
public final class SocketPresence {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context appContext;
    public final ExponentialBackoff backoff = new ExponentialBackoff(1000L, 30000L);
    public String url;
    public Socket socket;
    public SessionToken session;
    public int generation;
    public boolean started;
    public boolean connected;
    public boolean partnerReady;
    public Runnable watchTimeoutTask;
    public Runnable reconnectTask;
    public Function1 partnerCallback;
    public Function1 partnerErrorCallback;
    // The last presence handed to publish; it is sent again once a socket connects.
    public PresenceSnapshot lastSnapshot;
    // The signed-in account of the current socket; ring events are read against it.
    public String uid = "";

    public SocketPresence(Context context, String url) {
        this.appContext = context.getApplicationContext();
        this.url = url;
    }

    /** Partner presence and error texts go to these callbacks; setting them starts the socket. */
    public void setCallbacks(Function1 onPresence, Function1 onError) {
        this.partnerCallback = onPresence;
        this.partnerErrorCallback = onError;
        if (!started) {
            setActive(true);
        } else if (connected) {
            watchPartner();
        }
    }

    public void clearCallbacks() {
        this.partnerCallback = null;
        this.partnerErrorCallback = null;
        this.partnerReady = false;
    }

    public void setActive(boolean active) {
        if (active == started) {
            return;
        }
        started = active;
        if (active) {
            configureConnection(url);
            fetchAuthToken(false);
        } else {
            cancelTimeout();
            cancelWatchTimeout();
            disconnectSocket();
        }
    }

    public void configureConnection(String url) {
        this.url = AppUtils.sanitizeUrl(url);
    }

    /** Gets an ID token (forced when asked) and opens a new socket signed in with it. */
    public void fetchAuthToken(boolean forceRefresh) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || !started) {
            return;
        }
        uid = user.getUid();
        user.getIdToken(forceRefresh).addOnCompleteListener(task -> handler.post(() -> {
            if (!started) {
                return;
            }
            if (task.isSuccessful() && task.getResult() != null && task.getResult().getToken() != null) {
                openSocket(task.getResult().getToken());
            } else {
                scheduleReconnect("ID token for Socket.IO failed", true);
            }
        }));
    }

    private void openSocket(String token) {
        disconnectSocket();
        SessionToken current = new SessionToken(++generation);
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.reconnection = true;
        options.auth = Collections.singletonMap("token", token);
        // The client trusts what the system trust store trusts.
        OkHttpClient client = new OkHttpClient();
        options.callFactory = client;
        options.webSocketFactory = client;
        Socket created = IO.socket(URI.create(url), options);
        session = current;
        socket = created;
        // IndexedPoster maps 3 to connect, 7 to disconnect and 6 to partner:presence (SocketEventTask 0, 1, 2).
        created.on(Socket.EVENT_CONNECT, new IndexedPoster(this, current, 3));
        created.on(Socket.EVENT_DISCONNECT, new IndexedPoster(this, current, 7));
        created.on("partner:presence", new IndexedPoster(this, current, 6));
        // Partner ring: 0 ring:start, 1 ring:started and 2 ring:stopped (SocketEventTask 4, 3, 5).
        created.on("ring:start", new IndexedPoster(this, current, 0));
        created.on("ring:started", new IndexedPoster(this, current, 1));
        created.on("ring:stopped", new IndexedPoster(this, current, 2));
        // The partner asked for this phone's app usage (Sync partner apps): upload it.
        created.on("usage:request", args -> AllowedSet.uploadRequested(appContext));
        created.connect();
    }

    /** Sends this phone's presence; onDone runs when the server has acknowledged it (or failed). */
    public void publish(PresenceSnapshot snapshot, Function0 onDone) {
        lastSnapshot = snapshot;
        Socket current = socket;
        if (current == null || !connected) {
            if (onDone != null) {
                onDone.invoke();
            }
            return;
        }
        current.emit("presence:update", new Object[]{snapshot.toJson()}, new PostingCallback(this, session, snapshot, onDone, 0));
    }

    /** Asks the server for the partner's stored presence; later changes arrive as partner:presence. */
    public void watchPartner() {
        Socket current = socket;
        if (current == null || !connected) {
            return;
        }
        current.emit("partner:watch", new Object[]{new JSONObject()}, new PostingCallback(this, session, new Ref.BooleanRef(), url, 1));
    }

    /** Requests a fresh sync: the partner is watched again and the last presence re-sent. */
    public void showMessage(String reason, boolean force, boolean notify) {
        if (!connected) {
            rebuildSocket(reason, force);
            return;
        }
        watchPartner();
        if (lastSnapshot != null) {
            publish(lastSnapshot, null);
        }
    }

    public void onConnected() {
        connected = true;
        backoff.currentDelay = backoff.initialDelay;
        cancelTimeout();
        watchPartner();
        if (lastSnapshot != null) {
            publish(lastSnapshot, null);
        }
    }

    /** Stores the partner's presence (the Home tab reads it on PARTNER_PRESENCE_CHANGED) and hands it on. */
    public void onPartnerPresence(JSONObject json) {
        Lazies.savePresence(appContext, json);
        Function1 callback = partnerCallback;
        if (callback != null) {
            callback.invoke(toStatus(json));
        }
    }

    public void disconnectSocket() {
        Socket current = socket;
        socket = null;
        session = null;
        connected = false;
        partnerReady = false;
        if (current != null) {
            current.off();
            current.disconnect();
        }
    }

    public void rebuildSocket(String reason, boolean force) {
        disconnectSocket();
        fetchAuthToken(force);
    }

    /** Rebuilds the socket after the next backoff delay, unless one is already pending. */
    public void scheduleReconnect(String reason, boolean force) {
        if (!started || reconnectTask != null) {
            return;
        }
        reconnectTask = () -> {
            reconnectTask = null;
            if (started) {
                rebuildSocket(reason, force);
            }
        };
        handler.postDelayed(reconnectTask, backoff.nextDelay());
    }

    public void cancelTimeout() {
        if (reconnectTask != null) {
            handler.removeCallbacks(reconnectTask);
            reconnectTask = null;
        }
    }

    public void cancelWatchTimeout() {
        if (watchTimeoutTask != null) {
            handler.removeCallbacks(watchTimeoutTask);
            watchTimeoutTask = null;
        }
    }

    public String getEndpointHost() {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** A partner:presence or watch payload as PresenceStatus; missing keys keep their defaults. */
    public static PresenceStatus toStatus(JSONObject json) {
        PresenceStatus status = new PresenceStatus();
        status.setOnline(json.optBoolean("online"));
        status.setScreenOn(json.optBoolean("screenOn"));
        status.setAppName(json.optString("appName"));
        status.setAppPackage(json.optString("appPackage"));
        status.setSocketConnected(json.optBoolean("socketConnected", true));
        status.setBatteryPercent(json.optInt("batteryPercent", -1));
        status.setBatteryCharging(json.optBoolean("batteryCharging"));
        status.setLastSeenAt(json.optLong("lastSeenAt"));
        status.setUpdatedAt(json.optLong("updatedAt"));
        status.setWriteEpoch(json.optLong("writeEpoch"));
        status.setWriteSeq(json.optLong("writeSeq"));
        status.setUid(json.optString("uid"));
        return status;
    }
}

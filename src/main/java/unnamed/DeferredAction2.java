package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

/**
 * Socket acks, run on the main looper. Kind 8: the partner:watch ack (the partner's stored
 * presence, or the reason there is none). Kind 9: the presence:update ack. Acks of a replaced
 * socket are dropped. PartnerConnection's timeouts: kind 1, App Check gave no answer in 4 s (the
 * action goes on); kind 2, a database write gave no answer in time (it stays queued; the action goes on).
 */
public final class DeferredAction2 implements Runnable {
    public final SocketPresence presence;
    public final SessionToken session;
    public final Object[] args;
    public final Object first;
    public final Object second;
    public final int kind;
    // The shared done flag of kinds 1 and 2.
    public Object third;

    public DeferredAction2(SocketPresence presence, SessionToken session, Object[] args, PresenceSnapshot snapshot,
                           Function0 onDone, int kind) {
        this.presence = presence;
        this.session = session;
        this.args = args;
        this.first = snapshot;
        this.second = onDone;
        this.kind = kind;
    }

    public DeferredAction2(SocketPresence presence, SessionToken session, Ref.BooleanRef done, Object[] args, String url,
                           int kind) {
        this.presence = presence;
        this.session = session;
        this.args = args;
        this.first = done;
        this.second = url;
        this.kind = kind;
    }

    public DeferredAction2(String label, Ref.BooleanRef done, Ref.ObjectRef timeout, Function0 onDone, Object connection,
                           int kind) {
        this(null, null, new Object[]{label, connection}, null, onDone, kind);
        this.third = done;
    }

    public DeferredAction2(Ref.BooleanRef done, Ref.BooleanRef timedOut, String label, Object connection, Function0 onDone,
                           int kind) {
        this(null, null, new Object[]{label, connection, timedOut}, null, onDone, kind);
        this.third = done;
    }

    public DeferredAction2(MoreFragment fragment, TextView button, Result2 result, ProgressBar bar, TextView status,
                           int kind) {
        this.presence = null;
        this.session = null;
        this.args = new Object[]{button, bar, status, result};
        this.first = fragment;
        this.second = null;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            // Kind 5: the More screen's stop-ring reply; a stopped ring returns the dialog to idle.
            MoreFragment fragment = (MoreFragment) first;
            TextView status = (TextView) args[2];
            Result2 result = (Result2) args[3];
            fragment.ringRequestPending = false;
            if (!result.success) {
                status.setText(AppUtils.localizeServerMessage(status.getContext(), result.message));
                return;
            }
            fragment.ringTargetId = "";
            fragment.ringTick = null;
            ((ProgressBar) args[1]).setVisibility(View.GONE);
            ((TextView) args[0]).setText(fragment.localize("Play ring", "\u09b0\u09bf\u0982 \u09a6\u09bf\u09a8"));
            status.setText(fragment.localize("Ring stopped.", "\u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964"));
            return;
        }
        if (kind == 1 || kind == 2) {
            Ref.BooleanRef done = (Ref.BooleanRef) third;
            // Kind 1 shares TaskCallback 1's flag (completed); kind 2 shares AwaitCompleteListener's (done).
            if (kind == 1 ? done.element : done.element) {
                return;
            }
            if (kind == 1) {
                done.element = true;
            } else {
                done.element = true;
                ((Ref.BooleanRef) args[2]).element = true;
            }
            DiagnosticLogger.report(kind == 1 ? "AppCheck" : "Firebase", args[0] + (kind == 1
                    ? " continues without a fresh app verification" : " is still pending; continuing"));
            ((Function0) second).invoke();
            return;
        }
        JSONObject ack = args.length > 0 && args[0] instanceof JSONObject ? (JSONObject) args[0] : new JSONObject();
        if (kind == 9) {
            Function0 onDone = (Function0) second;
            if (onDone != null) {
                onDone.invoke();
            }
            return;
        }
        Ref.BooleanRef done = (Ref.BooleanRef) first;
        if (done.element || presence.session != session || !presence.started) {
            return;
        }
        done.element = true;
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
            presence.onPartnerPresence(stored);
        }
    }
}

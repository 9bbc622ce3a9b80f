package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;

/**
 * Kind 8, after the user was reloaded: a still-verified user's uid is cached and returned. A user
 * the server no longer knows is signed out; every failure ends in the sign-in message.
 */
public final class CompletionListener implements Continuation, OnFailureListener, OnCompleteListener {
    public final int kind;
    public final String uid;
    public final FirebaseUser user;
    // Kind 16: the partner-apps screen whose permission check could not get a token, and its apps.
    public final PartnerAppsFragment fragment;
    public final java.util.List apps;
    // Kind 9: the connection whose secure token was refreshed, and why.
    public final PartnerConnection connection;
    public final String reason;

    public CompletionListener(int kind, String uid, FirebaseUser user) {
        this.kind = kind;
        this.uid = uid;
        this.user = user;
        this.fragment = null;
        this.apps = null;
        this.connection = null;
        this.reason = null;
    }

    public CompletionListener(int kind, PartnerAppsFragment fragment, java.util.List apps) {
        this.kind = kind;
        this.uid = null;
        this.user = null;
        this.fragment = fragment;
        this.apps = apps;
        this.connection = null;
        this.reason = null;
    }

    public CompletionListener(String reason, int kind, PartnerConnection connection) {
        this.kind = kind;
        this.uid = null;
        this.user = null;
        this.fragment = null;
        this.apps = null;
        this.connection = connection;
        this.reason = reason;
    }

    /** Kind 9: a refreshed token wakes the Realtime Database and watches it; a failed refresh reconnects later. */
    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            connection.forceRtdbOnline();
            connection.observeConnection();
        } else {
            connection.scheduleReconnect(reason);
        }
    }

    /** Kind 16: no token for the permission check; the sheet asks to sign in again. */
    @Override
    public void onFailure(Exception e) {
        fragment.setBusy("", false);
        fragment.showPermissionSheet(ListUtils.listOf(new PermissionNotice(com.dallerio.honeypair.R.drawable.ic_shield_check,
                "Account session", "Sign in again, then try setting the app rule.")), apps);
    }

    @Override
    public Object then(Task task) {
        Exception error = task.getException();
        if (error instanceof FirebaseAuthException
                && AuthTokenUtils.nonRetryableErrorCodes.contains(((FirebaseAuthException) error).getErrorCode())) {
            FirebaseAuth.getInstance().signOut();
        }
        if (error != null || !AuthTokenUtils.isSignedInWithVerifiedProvider(user)) {
            return Tasks.forException(new IllegalStateException(AuthTokenUtils.getSignInErrorMessage(user)));
        }
        synchronized (AuthTokenUtils.lock) {
            AuthTokenUtils.cachedUid = uid;
            AuthTokenUtils.cachedUidTime = System.currentTimeMillis();
        }
        return Tasks.forResult(uid);
    }
}

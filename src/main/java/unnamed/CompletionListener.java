package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;

/**
 * Kind 8, after the user was reloaded: a still-verified user's uid is cached and returned. A user
 * the server no longer knows is signed out; every failure ends in the sign-in message.
 */
public final class CompletionListener implements Continuation {
    public final int kind;
    public final String uid;
    public final FirebaseUser user;

    public CompletionListener(int kind, String uid, FirebaseUser user) {
        this.kind = kind;
        this.uid = uid;
        this.user = user;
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

/*
 * Gives callers a Task for the signed-in user's uid, but only when the account is non-anonymous
 * and is either linked to google.com or uses a verified email and password. In this class the
 * static task and uid caches are only touched under lock, so fetchIdToken, getIdTokenOrFail,
 * clearCachedUid and the reset in awaitToken see one consistent state. fetchIdToken returns a uid
 * equal to a recently stamped cachedUid directly. Otherwise it shares one user reload task for up
 * to thirty seconds, and it falls back to getIdTokenOrFail when there is no user or uid.
 * awaitToken blocks on that task and clears both task caches when it fails.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import java.util.List;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AuthTokenUtils {
    public static final Object lock = new Object();
    public static Task cachedTask = null;
    public static long cachedTaskTime = 0L;
    public static Task refreshTask = null;
    public static long refreshTaskTime = 0L;
    public static String cachedUid = null;
    public static long cachedUidTime = 0L;
    /**
     * 30000 ms, the longest a pending cached or refresh task is reused before a new one replaces
     * it.
     */
    private static final long CACHED_TASK_TIMEOUT_MS = (long) 30000;
    /**
     * 600000 ms: a matching uid stamped at time T is served directly through T+599999 ms and goes
     * through a reload from T+600000.
     */
    private static final long CACHED_UID_TIMEOUT_MS = (long) 600000;
    public static final Set nonRetryableErrorCodes = SetUtils.setOf(new String[]{"ERROR_USER_NOT_FOUND", "ERROR_USER_DISABLED", "ERROR_USER_TOKEN_EXPIRED", "ERROR_INVALID_USER_TOKEN"});

    public static void attachListeners(Function1 onSuccess, Function1 onFailure) {
        // Listeners are attached to whichever task fetchIdToken returns, including an already
        // failed one, so onFailure also receives sign-in errors.
        fetchIdToken().addOnSuccessListener(new TaskCallbackListener(1, onSuccess)).addOnFailureListener(new TaskCallbackListener(2, onFailure));
    }

    public static void clearCachedUid() {
        // Clearing the uid sends the next fetchIdToken for a verified user onto the reload path.
        synchronized (lock) {
            cachedUid = null;
            cachedUidTime = 0L;
        }
    }

    public static String getCurrentUid() {
        FirebaseUser user = getAuth().getCurrentUser();
        String uid;
        if (user != null && user.getUid() != null && !StringUtils.isBlank(user.getUid())) {
            uid = user.getUid();
        } else {
            uid = null;
        }

        return uid;
    }

    public static FirebaseAuth getAuth() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Calling getClass() on the instance throws NullPointerException if getInstance returned
        // null.
        auth.getClass();
        return auth;
    }

    public static Task getIdTokenOrFail() {
        synchronized (lock) {
            Task task;
            label:
            {
                FirebaseUser user = getAuth().getCurrentUser();
                // A verified user with a non-blank uid gets an already successful task, and
                // everyone else ends up with the failure below.
                if (user != null) {
                    String uid = user.getUid();
                    if (uid == null || StringUtils.isBlank(uid)) {
                        uid = null;
                    }

                    if (uid != null && isSignedInWithVerifiedProvider(user)) {
                        task = Tasks.forResult(uid);
                        task.getClass();
                        break label;
                    }
                }

                long now = System.currentTimeMillis();
                task = cachedTask;
                // A cached task is reused only while it exists, is still incomplete and is under
                // thirty seconds old. Otherwise a fresh failed task replaces it, stamped with now.
                if (task == null || task.isComplete() || now - cachedTaskTime >= CACHED_TASK_TIMEOUT_MS) {
                    cachedTask = null;
                    cachedTaskTime = 0L;
                    task = Tasks.forException((Exception) (new IllegalStateException("Sign in is required.")));
                    cachedTask = task;
                    cachedTaskTime = now;
                    task.addOnCompleteListener(new CachedTaskListener(task, 1));
                }
            }

            return task;
        }
    }

    /**
     * Only the first password provider, when its email is unverified, changes the message.
     * Accounts that are Google-only, verified or without providers get the generic sign-in text.
     */
    public static String getSignInErrorMessage(FirebaseUser user) {
        List<? extends UserInfo> providers = user.getProviderData();
        providers.getClass();
        if (!providers.isEmpty()) {
            Iterator iterator = providers.iterator();

            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(((UserInfo) iterator.next()).getProviderId(), "password")) {
                    if (!user.isEmailVerified()) {
                        return "Email verification is required.";
                    }
                    break;
                }
            }
        }

        return "Sign in is required.";
    }

    /**
     * Anonymous users always fail. Otherwise any google.com provider passes at once; failing that,
     * the first password provider passes only with a verified email, and an account with neither
     * fails.
     */
    public static boolean isSignedInWithVerifiedProvider(FirebaseUser user) {
        if (!user.isAnonymous()) {
            List<? extends UserInfo> providers = user.getProviderData();
            providers.getClass();
            Iterator iterator = providers.iterator();

            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(((UserInfo) iterator.next()).getProviderId(), "google.com")) {
                    return true;
                }
            }

            List<? extends UserInfo> passwordProviders = user.getProviderData();
            passwordProviders.getClass();
            if (passwordProviders.isEmpty()) {
                return false;
            }

            Iterator passwordIterator = passwordProviders.iterator();

            while (passwordIterator.hasNext()) {
                if (Intrinsics.areEqual(((UserInfo) passwordIterator.next()).getProviderId(), "password")) {
                    if (!user.isEmailVerified()) {
                        return false;
                    }
                    return true;
                }
            }
        }

        return false;
    }

    public static Task fetchIdToken() {
        synchronized (lock) {
            Task task;
            label:
            {
                FirebaseUser user = getAuth().getCurrentUser();
                String uid = null;
                if (user != null) {
                    String candidate = user.getUid();
                    uid = candidate;
                    if (candidate != null) {
                        boolean blank = StringUtils.isBlank(candidate);
                        uid = null;
                        if (!blank) {
                            uid = candidate;
                        }
                    }
                }

                // Both a user and a non-blank uid are needed. Otherwise the decision goes to
                // getIdTokenOrFail, which re-enters lock on the same thread.
                if (user != null && uid != null) {
                    if (!isSignedInWithVerifiedProvider(user)) {
                        // An unverified signed-in user fails at once with the specific message,
                        // and no cache is read or changed.
                        task = Tasks.forException((Exception) (new IllegalStateException(getSignInErrorMessage(user))));
                        task.getClass();
                        return task;
                    }

                    long now = System.currentTimeMillis();
                    // Example: with cachedUid stamped at 1000 ms and now at 500000 ms, the gap of
                    // 499000 is under 600000, so the uid is returned without a reload.
                    if (uid.equals(cachedUid) && now - cachedUidTime < CACHED_UID_TIMEOUT_MS) {
                        task = Tasks.forResult(uid);
                        task.getClass();
                        break label;
                    }

                    task = refreshTask;
                    // Callers within thirty seconds of each other share the same incomplete reload
                    // task instead of each starting a reload.
                    if (task == null || task.isComplete() || now - refreshTaskTime >= CACHED_TASK_TIMEOUT_MS) {
                        task = user.reload().continueWithTask(new CompletionListener(8, uid, user));
                        task.getClass();
                        refreshTask = task;
                        refreshTaskTime = now;
                        task.addOnCompleteListener(new CachedTaskListener(task, 0));
                    }
                    break label;
                }

                task = getIdTokenOrFail();
            }

            return task;
        }
    }

    /**
     * timeoutSeconds bounds the wait in seconds. A timeout, an interruption and a task failure all
     * pass through the catch.
     */
    public static String awaitToken(long timeoutSeconds) throws ExecutionException, InterruptedException, TimeoutException {
        TimeUnit unit = TimeUnit.SECONDS;

        try {
            Object result = Tasks.await(fetchIdToken(), timeoutSeconds, unit);
            result.getClass();
            return (String) result;
        } catch (Exception e) {
            // Both task caches are dropped so the next call cannot reuse the task that just
            // failed, while cachedUid and its stamp are kept.
            synchronized (lock) {
                cachedTask = null;
                cachedTaskTime = 0L;
                refreshTask = null;
                refreshTaskTime = 0L;
            }
            throw e;
        }
    }
}

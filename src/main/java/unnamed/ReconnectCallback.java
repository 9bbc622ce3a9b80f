/*
 * Continues a user-bound request after reconnection, as a function that takes the user id. Variant
 * 0 checks the signed-in user, then waits for a connection and chains a variant-1 callback, which
 * hands the work to the holder's executor. Failures go to the wrapped callback, and every path
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import com.google.firebase.auth.FirebaseUser;

public final class ReconnectCallback implements Function1 {
    public final int variant;
    public final Function1 onRetry;
    public final PartnerConnection holder;

    public ReconnectCallback(PartnerConnection firestoreHolder, Function1 errorCallback, int variant) {
        this.variant = variant;
        this.holder = firestoreHolder;
        this.onRetry = errorCallback;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        Function1 errorCallback = this.onRetry;
        PartnerConnection firestoreHolder = this.holder;
        String userId = (String)value;
        switch (variant) {
            case 0: {
                // A null user id fails with NullPointerException.
                userId.getClass();
                FirebaseUser firebaseUser = firestoreHolder.auth.getCurrentUser();
                // Only retry while the signed-in user is still the one the request was made for.
                if (firebaseUser != null && Intrinsics.areEqual(firebaseUser.getUid(), userId)) {
                    PartnerConnection.runWhenConnected(firestoreHolder, "check your connection", userId, new CallbackAdapter(4, errorCallback), new ReconnectCallback(firestoreHolder, errorCallback, 1));
                    return unitValue;
                }
                // A different or missing user ends the request with an unsuccessful result that
                // carries a retry message.
                Result2 result = new Result2(false, null, "HoneyPair is reconnecting. Please try again in a moment.", null, null, 0L, 58);
                errorCallback.invoke(result);
                return unitValue;
            }
            default: {
                userId.getClass();
                // Any variant other than 0 runs the task on the holder's executor with the same id
                // and callback.
                firestoreHolder.executor.execute(new MultiTaskRunnable(firestoreHolder, userId, errorCallback, 9));
                return unitValue;
            }
        }
    }
}

package unnamed;

import kotlin.jvm.functions.Function1;

/** An action waiting for the signed-in user's uid (PartnerConnection.enqueueCallback). */
public final class PendingCallback {
    public final Function1 onSuccess;
    public final Function1 onError;

    public PendingCallback(Function1 onSuccess, Function1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }
}

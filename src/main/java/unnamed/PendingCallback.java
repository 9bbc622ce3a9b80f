package unnamed;

/** An action waiting for the signed-in user's uid (PartnerConnection.enqueueCallback). */
public final class PendingCallback {
    public final Function onSuccess;
    public final Function onError;

    public PendingCallback(Function onSuccess, Function onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }
}

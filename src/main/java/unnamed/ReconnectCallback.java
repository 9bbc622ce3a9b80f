package unnamed;

public final class ReconnectCallback implements ErrorCallback {
    public final int variant;
    public final ErrorCallback onRetry;
    public final FirestoreHolder holder;

    public ReconnectCallback(FirestoreHolder firestoreHolder, ErrorCallback errorCallback, int variant) {
        this.variant = variant;
        this.holder = firestoreHolder;
        this.onRetry = errorCallback;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        ErrorCallback errorCallback = this.onRetry;
        FirestoreHolder firestoreHolder = this.holder;
        String userId = (String)value;
        switch (variant) {
            case 0: {
                userId.getClass();
                AuthUser firebaseUser = firestoreHolder.auth.currentUser();
                // Only retry while the signed-in user is still the one the request was made for.
                if (firebaseUser != null && Checks.areEqual(firebaseUser.profile.uid, userId)) {
                    FirestoreHolder.runWhenConnected(firestoreHolder, "check your connection", userId, new CallbackAdapter(4, errorCallback), new ReconnectCallback(firestoreHolder, errorCallback, 1));
                    return unitValue;
                }
                Result result = new Result(false, null, "HoneyPair is reconnecting. Please try again in a moment.", null, null, 0L, 58);
                errorCallback.invoke(result);
                return unitValue;
            }
            default: {
                userId.getClass();
                firestoreHolder.executor.execute(new MultiTaskRunnable(firestoreHolder, userId, errorCallback, 9));
                return unitValue;
            }
        }
    }
}

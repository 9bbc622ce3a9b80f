package unnamed;

/** Cancellable which removes the given {@link #callback} from the {@link #dispatcher}. */
public final class OnBackPressedCancellable implements CancelHandle {
    public final androidx.activity.b dispatcher;

    public final BackPressCallback callback;

    public OnBackPressedCancellable(androidx.activity.b dispatcher, BackPressCallback callback) {
        callback.getClass();
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * Removes the callback from b and nulls c if it holds this callback. It then detaches this
     * handle and runs the enabled-change callback. Clearing that callback afterwards means a
     * second cancel cannot run it again.
     */
    @Override
    public void cancel() {
        androidx.activity.b dispatcher = this.dispatcher;
        CallbackDeque callbacks = dispatcher.b;
        BackPressCallback callback = this.callback;
        callbacks.remove(callback);
        if (Checks.areEqual(dispatcher.c, callback)) {
            callback.getClass();
            dispatcher.c = null;
        }
        callback.getClass();
        callback.cancellables.remove(this);
        Callback onEnabledChanged = callback.enabledChangedCallback;
        if (onEnabledChanged != null) onEnabledChanged.invoke();
        callback.enabledChangedCallback = null;
    }
}

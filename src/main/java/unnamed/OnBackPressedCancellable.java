package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/** Cancellable which removes the given {@link #callback} from the {@link #dispatcher}. */
public final class OnBackPressedCancellable implements CancelHandle {
    public final BackDispatcher dispatcher;

    public final BackPressCallback callback;

    public OnBackPressedCancellable(BackDispatcher dispatcher, BackPressCallback callback) {
        callback.getClass();
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * Removes the callback from the dispatcher and clears its in-progress callback if it is this one. It then detaches this
     * handle and runs the enabled-change callback. Clearing that callback afterwards means a
     * second cancel cannot run it again.
     */
    @Override
    public void cancel() {
        BackDispatcher dispatcher = this.dispatcher;
        CallbackDeque callbacks = dispatcher.callbacks;
        BackPressCallback callback = this.callback;
        callbacks.remove(callback);
        if (Intrinsics.areEqual(dispatcher.inProgressCallback, callback)) {
            callback.getClass();
            dispatcher.inProgressCallback = null;
        }
        callback.getClass();
        callback.cancellables.remove(this);
        Function0 onEnabledChanged = callback.enabledChangedCallback;
        if (onEnabledChanged != null) onEnabledChanged.invoke();
        callback.enabledChangedCallback = null;
    }
}

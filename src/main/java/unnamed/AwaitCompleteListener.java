package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** A database write finished before its timeout: success runs callback, failure onFailure. */
public final class AwaitCompleteListener implements OnCompleteListener {
    public final LoadFlag done;
    public final PartnerConnection connection;
    public final Runnable timeout;
    public final Function onFailure;
    public final boolean isForeground;
    public final LoadFlag timedOut;
    public final Callback callback;

    public AwaitCompleteListener(LoadFlag done, PartnerConnection connection, Runnable timeout, Function onFailure,
                                 boolean isForeground, LoadFlag timedOut, Callback callback) {
        this.done = done;
        this.connection = connection;
        this.timeout = timeout;
        this.onFailure = onFailure;
        this.isForeground = isForeground;
        this.timedOut = timedOut;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task task) {
        if (done.done) {
            return;
        }
        done.done = true;
        connection.mainHandler.removeCallbacks(timeout);
        if (task.isSuccessful()) {
            callback.invoke();
        } else {
            onFailure.invoke(task.getException());
        }
    }
}

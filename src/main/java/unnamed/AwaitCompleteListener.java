package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** A database write finished before its timeout: success runs callback, failure onFailure. */
public final class AwaitCompleteListener implements OnCompleteListener {
    public final Ref.BooleanRef done;
    public final PartnerConnection connection;
    public final Runnable timeout;
    public final Function1 onFailure;
    public final boolean isForeground;
    public final Ref.BooleanRef timedOut;
    public final Function0 callback;

    public AwaitCompleteListener(Ref.BooleanRef done, PartnerConnection connection, Runnable timeout, Function1 onFailure,
                                 boolean isForeground, Ref.BooleanRef timedOut, Function0 callback) {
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
        if (done.element) {
            return;
        }
        done.element = true;
        connection.mainHandler.removeCallbacks(timeout);
        if (task.isSuccessful()) {
            callback.invoke();
        } else {
            onFailure.invoke(task.getException());
        }
    }
}

package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The More ring's stop (kind 1), once signed in: CallbackRunnable 3 asks the server to stop ringId on the fragment's worker. */
public final class AsyncIdJob implements Function1 {
    public final MoreFragment fragment;
    public final Context context;
    public final String ringId;
    public final TextView button;
    public final ProgressBar bar;
    public final TextView status;
    public final int kind;

    public AsyncIdJob(MoreFragment fragment, Context context, String ringId, TextView button, ProgressBar bar, TextView status, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.ringId = ringId;
        this.button = button;
        this.bar = bar;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object uid) {
        // The token is awaited on the worker, never on the main thread.
        fragment.executor.execute(() -> new CallbackRunnable(context, AllowedSet.idToken(), ringId, fragment, button, bar, status, 3).run());
        return kotlin.Unit.INSTANCE;
    }
}

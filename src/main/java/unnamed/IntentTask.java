package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** An intent handed to Cloud Messaging's service; completionSource finishes when the service is done with it (or TaskRunnable 19 gives up). */
public final class IntentTask {
    public final Intent intent;
    public final TaskCompletionSource completionSource = new TaskCompletionSource();

    public IntentTask(Intent intent) {
        this.intent = intent;
    }
}

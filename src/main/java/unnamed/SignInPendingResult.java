package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/** The status of a sign-in call, set once when SignInCallbacksStub receives it. */
public final class SignInPendingResult {
    public final TaskCompletionSource<Status> result = new TaskCompletionSource<>();

    public void setResult(Status status) {
        this.result.setResult(status);
    }
}

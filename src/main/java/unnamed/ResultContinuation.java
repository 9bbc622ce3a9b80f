package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Ends a chain of steps with a fixed result once they succeeded (kind 4: a config fetch's entry). */
public final class ResultContinuation implements SuccessContinuation {
    public final Object result;
    public final int kind;

    public ResultContinuation(Object result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public Task then(Object ignored) {
        return Tasks.forResult(result);
    }
}

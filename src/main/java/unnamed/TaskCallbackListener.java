package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/** Kind 1 forwards a task's result, kind 2 its exception, to a function. */
public final class TaskCallbackListener implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final Function function;

    public TaskCallbackListener(int kind, Function function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }

    @Override
    public void onFailure(Exception e) {
        function.invoke(e);
    }
}

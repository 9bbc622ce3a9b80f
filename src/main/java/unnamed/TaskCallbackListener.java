package unnamed;

import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/** Kind 1 forwards a task's result, kind 2 its exception, to a function. */
public final class TaskCallbackListener implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final Function1 function;

    public TaskCallbackListener(int kind, Function1 function) {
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

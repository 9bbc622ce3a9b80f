package unnamed;

import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.OnSuccessListener;

/** Hands a task's result to a function. */
public final class SuccessListener implements OnSuccessListener {
    public final Function1 function;
    public final int kind;

    public SuccessListener(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }
}

package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/** Hands a task's result to a function. */
public final class SuccessListener implements OnSuccessListener {
    public final Function function;
    public final int kind;

    public SuccessListener(Function function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }
}

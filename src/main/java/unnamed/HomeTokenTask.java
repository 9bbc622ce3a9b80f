package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * HomeFragment.runInBackground's success step: with the signed-in uid, runs task on the fragment's
 * worker thread and hands a Result2 it returns to callback. Nothing runs once the fragment is destroyed.
 */
public final class HomeTokenTask implements Function1 {
    public final Function1 callback;
    public final HomeFragment fragment;
    public final Function1 task;

    public HomeTokenTask(Function1 callback, HomeFragment fragment, Function1 task) {
        this.callback = callback;
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public Object invoke(Object uid) {
        if (fragment.destroyed || fragment.backgroundExecutor.isShutdown()) {
            return kotlin.Unit.INSTANCE;
        }
        fragment.backgroundExecutor.execute(() -> {
            Object result = task.invoke(uid);
            if (result instanceof Result2) {
                callback.invoke(result);
            }
        });
        return kotlin.Unit.INSTANCE;
    }
}

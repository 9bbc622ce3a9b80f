/*
 * Hands the stored TaskResult to the stored ResultListener when run; all three fields are final,
 * so listener, value and mode are fixed at construction.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {
    public final int mode;
    public final ResultListener target;
    public final TaskResult argument;

    public CallbackRunnable2(ResultListener listener, TaskResult value, int mode) {
        this.mode = mode;
        this.target = listener;
        this.argument = value;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        TaskResult value = this.argument;
        ResultListener listener = this.target;
        // The 0 branch and the default branch make the same onResult call, so every mode value
        // gives the same outcome.
        switch (currentMode) {
            case 0:
                listener.onResult(value);
                break;
            default:
                listener.onResult(value);
                break;
        }
    }
}

/*
 * Runnable that invokes the stored Function0 when run; every kind value, 0, 1 or any other, ends
 * in that same single invocation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
    /**
     * Selects the switch branch in run, but every branch invokes action once.
     */
    public final int kind;
    public final Function0 action;

    public InvokeRunnable(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        int i = kind;
        Function0 callback = action;
        switch (i) {
            case 0 -> callback.invoke();
            case 1 -> {
                int i2 = ConnectFragment.STATE_IDLE;
                callback.invoke();
            }
            default -> {
                int i3 = ConnectFragment.STATE_IDLE;
                callback.invoke();
            }
        }
    }
}

package unnamed;

import kotlin.jvm.functions.Function1;

/** Turns a picker index into its value (index + from) for callback. */
public final class ConnectCallback implements Function1 {
    public final Function1 callback;
    public final int from;

    public ConnectCallback(Function1 callback, int from, int kind) {
        this.callback = callback;
        this.from = from;
    }

    @Override
    public Object invoke(Object index) {
        return callback.invoke((Integer) index + from);
    }
}

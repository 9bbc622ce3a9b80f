package unnamed;

/** Turns a picker index into its value (index + from) for callback. */
public final class ConnectCallback implements Function {
    public final Function callback;
    public final int from;

    public ConnectCallback(Function callback, int from, int kind) {
        this.callback = callback;
        this.from = from;
    }

    @Override
    public Object invoke(Object index) {
        return callback.invoke((Integer) index + from);
    }
}

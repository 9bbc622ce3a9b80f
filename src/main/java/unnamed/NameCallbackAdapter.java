package unnamed;

/** An action's onReady(token): runs PartnerApiTask kind 0 (save my name), 1 (disconnect) or 2 (rename partner). */
public final class NameCallbackAdapter implements Function {
    public final PartnerConnection connection;
    public final String value;
    public final Callback onDone;
    public final int kind;

    public NameCallbackAdapter(PartnerConnection connection, String value, Callback onDone, int kind) {
        this.connection = connection;
        this.value = value;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object token) {
        connection.executor.execute(new PartnerApiTask(connection, (String) token, value, onDone, kind));
        return kotlin.Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** An action's onReady(token): runs PartnerApiTask kind 0 (save my name), 1 (disconnect) or 2 (rename partner). */
public final class NameCallbackAdapter implements Function1 {
    public final PartnerConnection connection;
    public final String value;
    public final Function0 onDone;
    public final int kind;

    public NameCallbackAdapter(PartnerConnection connection, String value, Function0 onDone, int kind) {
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

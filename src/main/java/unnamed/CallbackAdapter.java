package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * An action's onError. Kinds 0..3 (connect, save name, disconnect, rename): show the message as a
 * failure, then run the completion callback. Kind 4: hand the message on as a failed Result2.
 */
public final class CallbackAdapter implements Function1 {
    public final int kind;
    public final PartnerConnection connection;
    public final Object target;

    public CallbackAdapter(PartnerConnection connection, Function0 onDone, int kind) {
        this.kind = kind;
        this.connection = connection;
        this.target = onDone;
    }

    public CallbackAdapter(int kind, Function1 onError) {
        this.kind = kind;
        this.connection = null;
        this.target = onError;
    }

    @Override
    public Object invoke(Object message) {
        if (kind == 4) {
            return ((Function1) target).invoke(new Result2(false, null, (String) message, null, null, 0L, 58));
        }
        connection.view.showActionResult((String) message, false);
        return ((Function0) target).invoke();
    }
}

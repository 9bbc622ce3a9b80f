package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** Kind 1: the name dialog's job: with the signed-in uid, saves the name, then finishes the dialog once. */
public final class ControllerTask implements Function1 {
    public final PartnerConnection connection;
    public final String name;
    public final Ref.BooleanRef flag;
    public final Function0 onDone;
    public final int kind;

    public ControllerTask(PartnerConnection connection, String name, Ref.BooleanRef flag, Function0 onDone, int kind) {
        this.connection = connection;
        this.name = name;
        this.flag = flag;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object uid) {
        connection.saveDisplayName((String) uid, name, () -> {
            PartnerConnection.runOnce(flag, onDone);
            return kotlin.Unit.INSTANCE;
        });
        return kotlin.Unit.INSTANCE;
    }
}

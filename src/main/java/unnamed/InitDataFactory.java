package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/** Kind 3: runs the callback once, guarded by the shared flag. */
public final class InitDataFactory implements Function0 {
    public final Ref.BooleanRef flag;
    public final Function0 callback;
    public final int kind;

    public InitDataFactory(Ref.BooleanRef flag, Function0 callback, int kind) {
        this.flag = flag;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        PartnerConnection.invokeOnce(flag, callback);
        return kotlin.Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.jvm.internal.Ref;

/** Kind 3: runs the callback once, guarded by the shared flag. */
public final class InitDataFactory implements Callback {
    public final Ref.BooleanRef flag;
    public final Callback callback;
    public final int kind;

    public InitDataFactory(Ref.BooleanRef flag, Callback callback, int kind) {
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

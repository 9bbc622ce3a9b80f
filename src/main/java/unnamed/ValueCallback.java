package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;

/** Stores a picked value (minutes) in its holder. */
public final class ValueCallback implements Function1 {
    public final IntRef target;
    public final int kind;

    public ValueCallback(IntRef target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        target.element = (Integer) value;
        return kotlin.Unit.INSTANCE;
    }
}

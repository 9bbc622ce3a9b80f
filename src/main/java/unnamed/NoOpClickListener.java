package unnamed;

import kotlin.jvm.functions.Function0;

/** A callback that does nothing: a button with no action yet (kind 2) or a tone preview's end (kind 1). */
public final class NoOpClickListener implements Function0 {
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}

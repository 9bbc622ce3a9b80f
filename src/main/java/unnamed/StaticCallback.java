package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 9: remote settings could not be read; Home goes on without them. */
public final class StaticCallback implements Function1 {
    public final int kind;

    public StaticCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object error) {
        DiagnosticLogger.report("RemoteConfig", "Remote settings unavailable: " + error);
        return kotlin.Unit.INSTANCE;
    }
}

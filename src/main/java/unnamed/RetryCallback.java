package unnamed;

import kotlin.jvm.functions.Function1;

/** Logs the outcome of a token refresh for source: kind 0 the ID token, kind 1 the App Check token. */
public final class RetryCallback implements Function1 {
    public final String source;
    public final int kind;

    public RetryCallback(String source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        DiagnosticLogger.info(source, kind == 0 ? "Auth token refreshed" : "App Check token refreshed");
        return kotlin.Unit.INSTANCE;
    }
}

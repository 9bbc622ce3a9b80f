package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Stateless encoder shared through INSTANCE. It writes five execution-info fields under fixed
 * names.
 */
public final class CrashReportEncoder implements ValueEncoder {
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final FieldKey threadsKey = FieldKey.of("threads");
    public static final FieldKey exceptionKey = FieldKey.of("exception");
    public static final FieldKey appExitInfoKey = FieldKey.of("appExitInfo");
    public static final FieldKey signalKey = FieldKey.of("signal");
    public static final FieldKey binariesKey = FieldKey.of("binaries");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // value must actually be ExecutionInfoData. Any other ExecutionInfo fails the cast with
        // ClassCastException.
        ExecutionInfo info = (ExecutionInfo) value;
        EncodingContext context = (EncodingContext) target;
        List threads = ((ExecutionInfoData) info).threads;
        // Fields go to the context in this order, and each value is passed exactly as stored.
        context.add(threadsKey, threads);
        ExecutionInfoData data = (ExecutionInfoData) info;
        ExceptionInfo exception = data.exception;
        context.add(exceptionKey, exception);
        context.add(appExitInfoKey, data.appExitInfo);
        context.add(signalKey, data.signal);
        context.add(binariesKey, data.binaries);
    }
}

/*
 * Firebase ObjectEncoder that writes an execution record's threads, exception, app exit info,
 * signal and binaries under those field names, in that order. INSTANCE lets one stateless encoder
 * be shared.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import java.util.List;

public final class CrashReportEncoder implements ObjectEncoder {
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final FieldDescriptor threadsKey = FieldDescriptor.of("threads");
    public static final FieldDescriptor exceptionKey = FieldDescriptor.of("exception");
    public static final FieldDescriptor appExitInfoKey = FieldDescriptor.of("appExitInfo");
    public static final FieldDescriptor signalKey = FieldDescriptor.of("signal");
    public static final FieldDescriptor binariesKey = FieldDescriptor.of("binaries");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Both casts throw ClassCastException unless value is an ExecutionInfoData and target is
        // an ObjectEncoderContext. Each field is handed to the context unchanged.
        ExecutionInfo info = (ExecutionInfo) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        List threads = ((ExecutionInfoData) info).threads;
        context.add(threadsKey, threads);
        ExecutionInfoData data = (ExecutionInfoData) info;
        ExceptionInfo exception = data.exception;
        context.add(exceptionKey, exception);
        context.add(appExitInfoKey, data.appExitInfo);
        context.add(signalKey, data.signal);
        context.add(binariesKey, data.binaries);
    }
}

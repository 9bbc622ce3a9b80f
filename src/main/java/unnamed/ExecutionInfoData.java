package unnamed;

import java.util.List;

/** The values of an ExecutionInfo, in the order CrashReportEncoder writes them. */
public final class ExecutionInfoData extends ExecutionInfo {
    public final List threads;
    public final ExceptionInfo exception;
    public final Object appExitInfo;
    public final Object signal;
    public final List binaries;

    public ExecutionInfoData(List threads, ExceptionInfo exception, Object appExitInfo, Object signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }
}

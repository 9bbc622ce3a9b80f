package unnamed;

/** The exception of a crash report's execution (CrashReportEncoder writes it under "exception"). */
public abstract class ExceptionInfo {
}

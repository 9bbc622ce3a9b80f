package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class JobCancellationException extends CancellationException {
    public final transient Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        // The cause is set only when present, since initCause may be called only once on a
        // throwable.
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof JobCancellationException) {
            JobCancellationException that = (JobCancellationException) other;
            if (Intrinsics.areEqual(that.getMessage(), getMessage()) && Intrinsics.areEqual(that.job, this.job) && Intrinsics.areEqual(that.getCause(), getCause())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // No stack is captured; the trace is always empty, which keeps creating these exceptions
        // cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        // getMessage() and job are dereferenced here, so both must be non-null for hashCode,
        // unlike equals.
        int result = ((getMessage().hashCode() * 31) + this.job.hashCode()) * 31;
        Throwable cause = getCause();
        return result + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}

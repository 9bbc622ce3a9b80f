package unnamed;

import kotlin.Result;

/** kotlin's Result.exceptionOrNull for the callers' Failure-or-value objects. */
public final class ResultUtils {
    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
    }
}

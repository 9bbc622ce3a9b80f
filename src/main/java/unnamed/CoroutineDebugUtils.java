/*
 * Runs a static initializer that sets DEFAULT_VALUE to 0, builds a stack-trace element named after
 * Checks with the file and line of a fresh exception, and resolves the canonical names of
 * BaseContinuationImpl and this class. Each name lookup is wrapped in Failure on error, and a
 * failure is replaced by a literal class name. The element and the names stay in local variables
 * of the initializer.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class CoroutineDebugUtils {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Throwable exception = new Exception();
        String simpleName = Checks.class.getSimpleName();
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object className;
        try {
            className = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable th) {
            // Failure marks the lookup as failed; exceptionOrNull below then returns its
            // throwable, which triggers the literal fallback.
            className = new Failure(th);
        }
        if (ResultUtils.exceptionOrNull(className) != null) {
            className = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        String baseContinuationName = (String) className;
        Object ownClassName;
        try {
            ownClassName = CoroutineDebugUtils.class.getCanonicalName();
        } catch (Throwable th2) {
            ownClassName = new Failure(th2);
        }
        if (ResultUtils.exceptionOrNull(ownClassName) != null) {
            ownClassName = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
        String stackTraceRecoveryName = (String) ownClassName;
    }
}

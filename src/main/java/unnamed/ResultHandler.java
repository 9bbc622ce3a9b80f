package unnamed;

/**
 * Two callbacks. One receives a thrown exception, the other a task result; each returns a boolean.
 */
public interface ResultHandler {
    boolean handleException(Exception exception);

    boolean handleResult(TaskResult taskResult);
}

/*
 * Two-method callback that reports either a task's result or its Exception, along with context and
 * index.
 */
package unnamed;

public interface TaskCallback4 {
    void onSuccess(TaskKey previousTask, Object result, TaskContext ctx, int index, TaskKey currentTask);

    void onError(TaskKey previousTask, Exception exception, TaskContext ctx, int index);
}

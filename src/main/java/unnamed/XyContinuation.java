/*
 * Suspended-call state for TaskRepository.execute: invokeSuspend records the resume result, sets
 * the top bit of label and calls execute again with this object.
 */
package unnamed;

public final class XyContinuation extends ResumableContinuation
{
    public final TaskRepository scope;
    public StateSnapshot continuationState;
    public TaskRepository owner;
    public Object result;
    public int label;

    public XyContinuation(final TaskRepository scope, final ResumableContinuation continuation) {
        super(continuation);
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return TaskRepository.execute(this.scope, this);
    }
}

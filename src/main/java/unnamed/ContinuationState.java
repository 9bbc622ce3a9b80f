package unnamed;

/**
 * Resumption state for a suspended repository fetch. It holds the resumed result and the label of
 * the step to continue from.
 */
public final class ContinuationState extends ContinuationBase {
    public final TaskRepository repository;
    public IntHolder counterRef;
    public Object result;
    public int label;

    public ContinuationState(TaskRepository taskRepository, ContinuationBase value) {
        super(value);
        this.repository = taskRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetch with this object, which carries the label and result it resumes from.
        return this.repository.fetch(null, false, this);
    }
}

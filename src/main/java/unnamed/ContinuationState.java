package unnamed;

import androidx.datastore.core.DataStoreImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/**
 * Resumption state for a suspended data store write. It holds the resumed result and the label of
 * the step to continue from.
 */
public final class ContinuationState extends ContinuationImpl {
    public final DataStoreImpl repository;
    public Ref.IntRef counterRef;
    public Object result;
    public int label;

    public ContinuationState(DataStoreImpl taskRepository, Continuation value) {
        super(value);
        this.repository = taskRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters writeData with this object, which carries the label and result it resumes from
        // (the library's writeData resumes only its own continuation class, which stands for this copy).
        return this.repository.writeData$datastore_core_release(null, false, this);
    }
}

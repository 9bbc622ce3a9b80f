package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintTrackingContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ConstraintTrackingWorker worker;

    public ConstraintTrackingContinuation(ConstraintTrackingWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and re-enters d with this continuation.
        this.result = obj;
        // Sets the top bit of label and leaves the lower bits untouched, so label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.d(this.worker, null, null, null, this);
    }
}

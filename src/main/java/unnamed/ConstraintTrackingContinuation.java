package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.lang.reflect.InvocationTargetException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConstraintTrackingContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ConstraintTrackingWorker worker;

    public ConstraintTrackingContinuation(ConstraintTrackingWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and re-enters runWorker with this continuation.
        this.result = obj;
        // Sets the top bit of label and leaves the lower bits untouched, so label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // runWorker is private; javac refuses its public accessor (marked synthetic), so the
        // accessor is called by reflection, with the null arguments of the step it copies.
        try {
            return ConstraintTrackingWorker.class.getMethod("access$runWorker", ConstraintTrackingWorker.class, androidx.work.ListenableWorker.class,
                    androidx.work.impl.constraints.WorkConstraintsTracker.class, androidx.work.impl.model.WorkSpec.class, Continuation.class)
                .invoke(null, this.worker, null, null, null, this);
        } catch (InvocationTargetException e) {
            // The worker's own failure leaves unwrapped.
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

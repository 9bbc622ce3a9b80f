package unnamed;

public final class ContinuationWrapper implements ResumableContinuation, SegmentWaiter {
    public final SuspendingMutex owner;
    public final ResumableContinuationImpl delegate;

    public ContinuationWrapper(SuspendingMutex mutex, ResumableContinuationImpl continuation) {
        this.owner = mutex;
        this.delegate = continuation;
    }

    @Override
    public final void dispatchCancel(WaitSegment segment, int i) {
        this.delegate.dispatchCancel(segment, i);
    }

    @Override
    public final OwnerToken runSuspended(Object obj, CancelHandler handler) {
        Unit unit = (Unit) obj;
        SuspendingMutex mutex = this.owner;
        UnlockOnCancel onCancel = new UnlockOnCancel(mutex, this);
        OwnerToken token = this.delegate.tryResume(unit, onCancel);
        if (token != null) {
            SuspendingMutex.OWNER.set(mutex, null);
        }
        return token;
    }

    @Override
    public final void completeWith(Object obj) {
        this.delegate.completeWith(obj);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}

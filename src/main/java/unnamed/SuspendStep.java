package unnamed;

public final class SuspendStep extends ot {
    public ScopeHandle owner;
    public Object result;
    public int label;

    public SuspendStep(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return AppUtils.awaitCloseSuspend(null, null, this);
    }
}

package unnamed;

public final class CollectingContinuation extends ot {
    public final of0 flow;
    public of0 sourceFlow;
    public Emitter collector;
    public Object result;
    public int label;
    public CollectState owner;

    public CollectingContinuation(of0 flow, Continuation2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}

package unnamed;

public final class CollectContinuation extends ContinuationImpl
{
    public Object result;
    public int label;
    public SourceFlow upstream;
    public Emitter upstreamState;
    public final SourceFlow flow;
    
    public CollectContinuation(final SourceFlow flow, final Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}

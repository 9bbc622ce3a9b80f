package unnamed;

public final class EmitContinuation extends ot {
    public FlowValueCollector collector;
    public Object value;
    public int labelState;
    public Object pending;
    public final FlowValueCollector flow;

    public EmitContinuation(FlowValueCollector flow, nt completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.labelState |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}

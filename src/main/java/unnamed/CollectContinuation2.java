package unnamed;

public final class CollectContinuation2 extends ot {
   public Object result;
   public int label;
   public of0 sourceFlow;
   public Emitter collector;
   public Throwable error;
   public long elapsed;
   public final of0 flow;

   public CollectContinuation2(of0 flow, Continuation2 completion) {
      this.flow = flow;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.collect(null, this);
   }
}

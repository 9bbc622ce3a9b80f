package unnamed;

public final class SuspendContinuation extends ContinuationBase {
  public int labelBits;
  public Object result;
  public FlowSource flow;
  public Emitter owner;
  public Dispatcher dispatcher;
  public boolean started;

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the top bit of labelBits before resuming. The lower bits are left unchanged.
    this.labelBits |= Integer.MIN_VALUE;
    return PermissionUtils.resume(null, null, false, this);
  }

  public SuspendContinuation(ContinuationHandle completion) {
    super(completion);
  }
}

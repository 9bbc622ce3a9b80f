/*
 * Continuation state for a suspending call into FlowEmitter.resume. Its fields keep the flow,
 * emitter, dispatcher and progress across suspension, and invokeSuspend re-enters resume with this
 * object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

public final class SuspendContinuation extends ContinuationImpl {
  public int labelBits;
  public Object result;
  public Flow flow;
  public Emitter owner;
  public Dispatcher dispatcher;
  public boolean started;

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    return FlowEmitter.resume(null, null, false, this);
  }

  public SuspendContinuation(Continuation completion) {
    super(completion);
  }
}

/*
 * A Function0 that runs its ActionTask only while the shared BooleanRef is false. Instances
 * sharing one flag run the action at most once between them.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Runs an {@link ActionTask} at most once, guarded by a shared {@link Ref.BooleanRef}.
 */
public final class RunOnceAction implements Function0 {
  public final int mode;
  public final Ref.BooleanRef flag;
  public final ActionTask action;

  public RunOnceAction(Ref.BooleanRef flag, ActionTask action, int mode) {
    this.mode = mode;
    this.flag = flag;
    this.action = action;
  }

  @Override
  public Object invoke() {
    int mode = this.mode;
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    ActionTask action = this.action;
    Ref.BooleanRef flag =  this.flag;
    switch (mode) {
      case 0:
        // Both modes do the same thing. The flag is set before the action runs, so a nested invoke
        // does nothing, and a throwing action still leaves it set.
        if (!flag.element) {
          flag.element = true;
          action.invoke();
        }
        return unit;
      default:
        if (!flag.element) {
          flag.element = true;
          action.invoke();
        }
        return unit;
    }
  }
}

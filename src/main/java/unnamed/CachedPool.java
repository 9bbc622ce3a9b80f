/*
 * A ListenerStep that also exposes one static object pool holding at most 20 instances.
 */
package unnamed;

import androidx.core.util.Pools;

public final class CachedPool extends ListenerStep {
  public CachedPool(ResultListener onFinished) {
    super(onFinished);
  }

  public static final Pools.SimplePool pool = new Pools.SimplePool(20);
}

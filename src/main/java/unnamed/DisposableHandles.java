package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class DisposableHandles {
   private volatile int notCompletedCount$volatile;
   // Looks the counter field up by its name.
   public static final AtomicIntegerFieldUpdater notCompletedCountUpdater = AtomicIntegerFieldUpdater.newUpdater(DisposableHandles.class, "notCompletedCount$volatile");
   public final a10[] handles;

   public DisposableHandles(a10[] handles) {
      this.handles = handles;
      this.notCompletedCount$volatile = handles.length;
   }
}

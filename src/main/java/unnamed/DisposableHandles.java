/*
 * Tracks an array of Deferred handles with a counter of how many have not yet completed, starting
 * at the array length.
 */
package unnamed;

import kotlinx.coroutines.Deferred;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class DisposableHandles {
   /**
    * Volatile so that updates made through the updater are seen by every thread; an empty array
    * starts it at zero.
    */
   private volatile int notCompletedCount$volatile;
   // Looks the counter field up by its name.
   public static final AtomicIntegerFieldUpdater notCompletedCountUpdater = AtomicIntegerFieldUpdater.newUpdater(DisposableHandles.class, "notCompletedCount$volatile");
   public final Deferred[] handles;

   public DisposableHandles(Deferred[] handles) {
      this.handles = handles;
      this.notCompletedCount$volatile = handles.length;
   }
}

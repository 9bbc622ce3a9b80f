/*
 * Holds one static ConcurrentLinkedQueue, created when the class loads and shared by all its
 * users.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class QueueHolder {
   public static final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
}

/*
 * Pairs a ReentrantLock with an int count; this class never locks it.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class SharedLockState {
    public final ReentrantLock lock = new ReentrantLock();
    public int count;
}

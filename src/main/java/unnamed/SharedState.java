/*
 * Holds process-wide static state: a volatile shared instance, a lock object and an atomic counter
 * starting at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedState {
    public static volatile SharedInstance instance;
    public static final Object LOCK = new Object();
    public static final AtomicInteger counter;

    static {
        new AtomicReference<>();
        counter = new AtomicInteger();
    }
}

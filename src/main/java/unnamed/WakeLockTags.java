package unnamed;

import java.util.WeakHashMap;

/** The wake locks WakeLocks made, with their tags; guarded by lock. */
public final class WakeLockTags {
    public static final Object lock = new Object();
    public static final WeakHashMap tags = new WeakHashMap();
}

package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The whole process's lifecycle, counted over its activities: it pauses and stops only when the
 * last activity has been paused or stopped for a moment (TaskRunnable 14 checks after the delay).
 */
public final class LifecycleCounter implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public int startCount;
    public int resumeCount;
    public boolean paused = true;
    public boolean stopped = true;

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}

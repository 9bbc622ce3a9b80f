package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.Deferred;

/** An await over several deferreds: counts those not yet completed (its qe nodes count down). */
public final class AwaitAllState {
    public static final AtomicIntegerFieldUpdater<AwaitAllState> notCompletedCount = AtomicIntegerFieldUpdater.newUpdater(AwaitAllState.class, "notCompleted");

    public final Deferred[] deferreds;
    public volatile int notCompleted;

    public AwaitAllState(Deferred[] deferreds) {
        this.deferreds = deferreds;
        this.notCompleted = deferreds.length;
    }
}

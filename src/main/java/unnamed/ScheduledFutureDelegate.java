package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureDelegate extends FutureBase implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ScheduledFutureDelegate(FutureFactory factory) {
        delegate = factory.create(new CancelListener(this));
    }

    @Override
    public final int compareTo(Object obj) {
        // A non-Delayed argument fails this cast with ClassCastException.
        Delayed other = (Delayed) obj;
        return delegate.compareTo(other);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return delegate.getDelay(unit);
    }

    // Cancels the scheduled task, interrupting it if this future was cancelled with interruption.
    @Override
    public final void cancel() {
        // Interruption is requested only when the state is CancelFlags with interrupted set; any
        // other state cancels without interrupting.
        Future delegate = this.delegate;
        Object state = this.state;
        delegate.cancel(state instanceof CancelFlags && ((CancelFlags) state).interrupted);
    }
}

package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureDelegate extends AbstractFuture implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ScheduledFutureDelegate(FutureFactory factory) {
        delegate = factory.create(new FutureCompleter(this));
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
    protected final void afterDone() {
        // Interruption is requested only when this future was cancelled with interruption; any
        // other completion cancels without interrupting.
        Future delegate = this.delegate;
        delegate.cancel(wasInterrupted());
    }
}

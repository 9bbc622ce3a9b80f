/*
 * Wraps a replaceable logger. Each logging, writer and filter call reads the delegate from the
 * atomic reference at call time, so whichever logger the reference holds at that moment handles
 * the call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

// Forwards every call to the logger currently held in the reference.
public final class DelegatingLogger extends BaseLogger {
    public final AtomicReference delegate;

    /**
     * Shared instance that starts out delegating to the default logger.
     */
    public static final DelegatingLogger DEFAULT = new DelegatingLogger(DefaultLogger.INSTANCE);

    public DelegatingLogger(BaseLogger logger) {
        this.delegate = new AtomicReference(logger);
    }

    @Override
    public final void log(String message, Level level, boolean thrown) {
        ((BaseLogger)this.delegate.get()).log(message, level, thrown);
    }

    @Override
    public final LogWriter getWriter() {
        return ((BaseLogger)this.delegate.get()).getWriter();
    }

    @Override
    public final FontProviderLookup getFilter() {
        return ((BaseLogger)this.delegate.get()).getFilter();
    }
}

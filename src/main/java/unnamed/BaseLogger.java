package unnamed;

import java.util.logging.Level;

/** A logger DelegatingLogger forwards to: logs a message and hands out its writer and filter. */
public abstract class BaseLogger {
    public abstract void log(String message, Level level, boolean thrown);

    public abstract LogWriter getWriter();

    public abstract FontProviderLookup getFilter();
}

package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/** The logger DelegatingLogger starts with: writes to java.util.logging. */
public final class DefaultLogger extends BaseLogger {
    public static final DefaultLogger INSTANCE = new DefaultLogger();

    public final LogWriter writer = new LogWriter();
    public final FontProviderLookup filter = new FontProviderLookup();

    @Override
    public void log(String message, Level level, boolean thrown) {
        Logger.getLogger("unnamed").log(level, message);
    }

    @Override
    public LogWriter getWriter() {
        return writer;
    }

    @Override
    public FontProviderLookup getFilter() {
        return filter;
    }
}

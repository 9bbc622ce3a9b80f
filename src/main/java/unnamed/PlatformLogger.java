package unnamed;

import java.util.logging.Logger;

/** The logger of okio's socket timeouts. */
public final class PlatformLogger {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}

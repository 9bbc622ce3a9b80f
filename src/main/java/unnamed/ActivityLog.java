package unnamed;

import android.util.Log;

/** The measurement log, by level. */
public final class ActivityLog {
    public final LogChannel debug = new LogChannel(Log.DEBUG);

    /** Writes messages with a value at one level. */
    public static final class LogChannel {
        public final int level;

        public LogChannel(int level) {
            this.level = level;
        }

        public void log(Object value, String message) {
            if (Log.isLoggable("FA", level)) {
                Log.println(level, "FA", message + ": " + value);
            }
        }
    }
}

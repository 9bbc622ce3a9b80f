package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** A measurement component's context: the Android context, a clock and a log. */
public final class AppContext {
    public final Context context;
    public final Logger logger = new Logger();

    public AppContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public Clock getClock() {
        return DefaultClock.getInstance();
    }

    public Logger getLogger() {
        return this.logger;
    }

    /** The log's channels by level. */
    public static final class Logger {
        public final Channel error = new Channel(Log.ERROR);
    }

    /** Writes a message with its value at one level. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(Object value, String message) {
            Log.println(this.priority, "Measurement", message + ": " + value);
        }
    }
}

package unnamed;

import androidx.work.Logger;

/** WorkManager's logger (androidx.work.Logger) under the name the work copies use. */
public final class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 get() {
        return INSTANCE;
    }

    public static String tagWithPrefix(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public static String makeTag(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public void debug(String tag, String message) {
        Logger.get().debug(tag, message);
    }

    public void log(String tag, String message, Throwable error) {
        Logger.get().error(tag, message, error);
    }

    public void log(String tag, String message) {
        Logger.get().info(tag, message);
    }
}

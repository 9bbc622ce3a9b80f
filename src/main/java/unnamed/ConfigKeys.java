package unnamed;

import java.util.Arrays;
import java.util.List;

/** Keys of the measurement settings ConfigProvider reads. */
public final class ConfigKeys {
    public static final String SESSION_RESUME = "session_resume";
    public static final String ELAPSED_REALTIME = "elapsed_realtime";
    public static final List<String> ALL = Arrays.asList(SESSION_RESUME, ELAPSED_REALTIME);
}

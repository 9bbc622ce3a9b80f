package unnamed;

/** Keys of the measurement settings ConfigProvider reads. */
public final class ConfigKeys {
    public static final String SESSION_RESUME = "session_resume";
    public static final String ELAPSED_REALTIME = "elapsed_realtime";
}

/*
 * Supplies the two keys under which the maximum session length in minutes is looked up: one for
 * local configuration and one for remote configuration.
 */
package unnamed;

public final class SessionsMaxDurationFlag extends ServiceStarter {
    public static SessionsMaxDurationFlag INSTANCE;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    @Override
    public final String getRemoteKey() {
        return "sessions_max_length_minutes";
    }
}

/*
 * Supplies the two keys under which the foreground sessions CPU capture frequency, in
 * milliseconds, is looked up: a local config key and a remote config key.
 */
package unnamed;

public final class SessionsCpuCaptureFrequencyFgFlag extends ServiceStarter {
    public static SessionsCpuCaptureFrequencyFgFlag INSTANCE;

    @Override // unnamed.ServiceStarter
    public final String getConfigKey() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
    }

    @Override // unnamed.ServiceStarter
    public final String getRemoteKey() {
        return "sessions_cpu_capture_frequency_fg_ms";
    }
}

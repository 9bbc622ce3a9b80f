package unnamed;

/** The logging platform bundled with the app: the Android one. */
public final class BundledLoggingPlatform {
    public static final LoggingPlatform instance = new EnvironmentDetector();
}

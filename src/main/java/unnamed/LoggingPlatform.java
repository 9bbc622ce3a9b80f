package unnamed;

/**
 * A logging platform. LoggingPlatformHolder takes the bundled one, else the first of these
 * candidate classes that builds through its public no-arg constructor.
 */
public abstract class LoggingPlatform {
    public static final String[] candidateClassNames = {"unnamed.EnvironmentDetector"};
}

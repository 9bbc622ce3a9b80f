package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Resolves one LoggingPlatform during class initialisation. The bundled instance wins. Otherwise
 * the first candidate class that builds through a public no-arg constructor is used.
 */
public abstract class LoggingPlatformHolder {
    public static final LoggingPlatform platform;

    static {
        LoggingPlatform loaded = null;
        try {
            loaded = BundledLoggingPlatform.instance;
        } catch (NoClassDefFoundError e) {
            // The bundled platform is absent; fall back to the reflective lookup below.
        }
        if (loaded == null) {
            StringBuilder errors = new StringBuilder();
            int i = 0;
            while (true) {
                // Reached only after all candidates failed, which makes class initialisation fail.
                if (i >= LoggingPlatform.candidateClassNames.length) {
                    throw new IllegalStateException(errors.insert(0, "No logging platforms found:").toString());
                }
                String className = LoggingPlatform.candidateClassNames[i];
                try {
                    loaded = (LoggingPlatform) Class.forName(className).getConstructor().newInstance();
                    break;
                } catch (Throwable e) {
                    Throwable cause = e;
                    errors.append('\n');
                    errors.append(className);
                    errors.append(": ");
                    // Constructor failures arrive wrapped, so the message records the underlying
                    // cause instead.
                    if (cause instanceof InvocationTargetException) {
                        cause = cause.getCause();
                    }
                    errors.append(cause);
                    i++;
                }
            }
        }
        platform = loaded;
    }
}

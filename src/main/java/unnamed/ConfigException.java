package unnamed;

/** A Remote Config fetch failed. */
public class ConfigException extends Exception {
    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}

package unnamed;

/** A Remote Config fetch failed on this side (no installation, no answer). */
public final class ConfigClientException extends ConfigException {
    public ConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

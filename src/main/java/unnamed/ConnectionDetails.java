package unnamed;

/** Network connection info a LogEvent may carry. */
public interface ConnectionDetails {
}

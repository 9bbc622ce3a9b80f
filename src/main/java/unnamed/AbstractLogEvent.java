package unnamed;

/** A transport log event; LogEvent holds its fields. */
public abstract class AbstractLogEvent {
}

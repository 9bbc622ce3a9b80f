package unnamed;

/** A crash report's session event; SessionEvent holds its values. */
public abstract class EventBase {
}

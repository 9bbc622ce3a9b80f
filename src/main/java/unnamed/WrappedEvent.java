package unnamed;

/** An event's value as an EventHandlerBase receives it. */
public final class WrappedEvent {
    public final Object value;

    public WrappedEvent(Object value) {
        this.value = value;
    }

    public Object unwrap() {
        return value;
    }
}

package unnamed;

/** Builds the EventPayload of a trace. */
public final class EventSource {
    public final String name;
    public final long durationMicros;

    public EventSource(String name, long durationMicros) {
        this.name = name;
        this.durationMicros = durationMicros;
    }

    public Object get() {
        return new EventPayload(name, durationMicros);
    }
}

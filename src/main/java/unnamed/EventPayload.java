package unnamed;

/** A finished trace: its name and duration in microseconds (RunnableTask tag 4). */
public final class EventPayload {
    public final String name;
    public final long durationMicros;

    public EventPayload(String name, long durationMicros) {
        this.name = name;
        this.durationMicros = durationMicros;
    }
}

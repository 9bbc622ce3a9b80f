package unnamed;

/** A logged event: its name, parameters, origin, time, and the time of the event that triggered it. */
public final class RequestRecord {
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;
    public final long triggerEventTimestamp;

    public RequestRecord(String name, EventParams params, String origin, long timestamp, long triggerEventTimestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
        this.triggerEventTimestamp = triggerEventTimestamp;
    }
}

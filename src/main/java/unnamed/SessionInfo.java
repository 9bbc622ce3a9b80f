package unnamed;

/** One app session: its id, the id of the first session of its chain, its place in the chain, its start time. */
public final class SessionInfo {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long timestamp;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long timestamp) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.timestamp = timestamp;
    }
}

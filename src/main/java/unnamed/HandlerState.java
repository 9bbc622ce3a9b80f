package unnamed;

/** What an EventHandlerBase starts from: the recorder it writes to. */
public final class HandlerState {
    public final StatsRecorder target;

    public HandlerState(StatsRecorder target) {
        this.target = target;
    }
}

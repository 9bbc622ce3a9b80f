package unnamed;

/** Handles numbered events for the recorder it targets; a subclass says how each is dispatched. */
public abstract class EventHandlerBase {
    public StatsRecorder target;

    public EventHandlerBase() {
    }

    public EventHandlerBase(HandlerState state) {
        this.target = state.target;
    }

    public abstract void dispatchEvent(int event, WrappedEvent payload);
}

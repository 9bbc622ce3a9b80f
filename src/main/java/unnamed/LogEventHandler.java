/*
 * EventHandlerBase that reports each dispatched event to StatsRecorder, passing the handler's
 * target, the event code mapped by EventMapper and the unwrapped payload.
 */
package unnamed;

public final class LogEventHandler extends EventHandlerBase {
    public LogEventHandler() {
    }

    @Override // unnamed.EventHandlerBase
    public void dispatchEvent(int i, WrappedEvent eventPayload) {
        StatsRecorder.record(this.target, EventMapper.map(i), eventPayload.unwrap());
    }

    public LogEventHandler(HandlerState handlerState) {
        super(handlerState);
    }
}

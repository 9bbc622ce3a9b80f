package unnamed;

/** The trace span current on each thread. */
public final class Tracer {
    private static final ThreadLocal<ThreadTraceState> STATE = ThreadLocal.withInitial(ThreadTraceState::new);

    public static ThreadTraceState currentState() {
        return STATE.get();
    }

    // Makes span current and answers the one it replaces.
    public static TraceSpan swapSpan(ThreadTraceState state, TraceSpan span) {
        TraceSpan previous = state.span;
        state.span = span;
        return previous;
    }
}

package unnamed;

/** One thread's trace state: the span current on it, or null. */
public final class ThreadTraceState {
    public TraceSpan span;
}

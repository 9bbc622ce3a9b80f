package unnamed;

/** Wraps a step so it runs under the trace span current when it was wrapped (AsyncStep kind 4). */
public final class ContextPropagation {
    public static AsyncStep wrap(AsyncTransform step) {
        return new AsyncStep(4, Tracer.currentState().span, step);
    }
}

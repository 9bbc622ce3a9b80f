package unnamed;

/** Attaches the current trace span to an error that leaves a traced step. */
public final class TraceErrors {
    public static void attach(Throwable error) {
        TraceSpan span = Tracer.currentState().span;
        if (span != null) {
            error.addSuppressed(new Throwable("Trace span: " + span));
        }
    }
}

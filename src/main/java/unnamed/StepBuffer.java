package unnamed;

/** The output a PendingStep built from a ResultListener starts with. */
public final class StepBuffer {
}

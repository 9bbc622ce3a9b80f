package unnamed;

/**
 * A step started for a result listener, at state 0 with an empty StepBuffer as output (the base
 * that PendingStep's first constructor stands for; PendingStep itself is the database operation).
 */
public abstract class ListenerStep {
    public final ResultListener input;
    public int state;
    public final StepBuffer output = new StepBuffer();

    public ListenerStep(ResultListener input) {
        this.input = input;
    }
}

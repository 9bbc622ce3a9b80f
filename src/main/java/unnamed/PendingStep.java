/*
 * Base for a step holding input, mutable state and output; subclasses build the following step
 * through next.
 */
package unnamed;

public abstract class PendingStep
{
    public final Object input;
    public int state;
    public final Object output;
    
    /**
     * Starts at state 0, with a fresh StepBuffer as output and the supplier as input.
     */
    public PendingStep(final ResultListener supplier) {
        this.state = 0;
        this.output = new StepBuffer();
        this.input = supplier;
    }

    public PendingStep(final int state, final OperationSource publishCallback, final DataNodeHolder p) {
        this.state = state;
        this.input = publishCallback;
        this.output = p;
    }

    public abstract PendingStep next(final StringCodec p0);
}

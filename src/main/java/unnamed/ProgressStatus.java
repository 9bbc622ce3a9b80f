/*
 * An OperationState holding an int; toString prints IN_PROGRESS for 0 and SUCCESS for every other
 * value, negatives included.
 */
package unnamed;

public final class ProgressStatus extends OperationState {
    public final int state;

    public ProgressStatus(int i) {
        super();
        this.state = i;
    }

    @Override
    public final String toString() {
        switch (this.state) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}

package unnamed;

/** Base of results, each carrying an int priority (higher wins). */
public abstract class ResultBase {
    public final int priority;

    public ResultBase(int priority) {
        this.priority = priority;
    }
}

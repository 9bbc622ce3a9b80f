package unnamed;

public abstract class AbstractZeroState extends ArrayAdapterBase {
    /**
     * Every subclass starts with its cached hash (state) at 0 before its own constructor body runs.
     */
    public AbstractZeroState() {
        state = 0;
    }
}

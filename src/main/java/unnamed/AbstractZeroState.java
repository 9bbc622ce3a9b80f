package unnamed;

public abstract class AbstractZeroState extends tk2 {
    /**
     * Every subclass starts with a set to 0 before its own constructor body runs.
     */
    public AbstractZeroState() {
        a = 0;
    }
}

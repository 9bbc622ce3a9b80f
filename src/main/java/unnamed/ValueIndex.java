package unnamed;

/** Orders children by their values. */
public enum ValueIndex implements IndexNode {
    INSTANCE
}

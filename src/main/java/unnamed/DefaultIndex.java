package unnamed;

/** Orders children by their priorities (the default). */
public enum DefaultIndex implements IndexNode {
    INSTANCE
}

package unnamed;

/** Orders children by their keys. */
public enum KeyIndex implements IndexNode {
    INSTANCE
}

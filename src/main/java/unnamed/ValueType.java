package unnamed;

/** The Java type a field's value takes; LiteMessage names only INT. */
public enum ValueType {
    INT
}

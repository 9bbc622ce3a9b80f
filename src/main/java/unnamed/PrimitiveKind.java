package unnamed;

/** The kind of a primitive serial descriptor (IntSerializer's is INT). */
public enum PrimitiveKind {
    INT
}

package unnamed;

/** Builds primitives of one type from keys of one class. */
public final class PrimitiveCreator {
    public final Class keyType;
    public final Class primitiveType;

    public PrimitiveCreator(Class keyType, Class primitiveType) {
        this.keyType = keyType;
        this.primitiveType = primitiveType;
    }
}

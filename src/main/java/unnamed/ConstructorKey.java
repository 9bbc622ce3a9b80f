package unnamed;

/** Indexes primitive constructors by key class and primitive class, compared by value. */
public final class ConstructorKey {
    public final Class keyType;
    public final Class primitiveType;

    public ConstructorKey(Class keyType, Class primitiveType) {
        this.keyType = keyType;
        this.primitiveType = primitiveType;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ConstructorKey && ((ConstructorKey) obj).keyType.equals(keyType)
                && ((ConstructorKey) obj).primitiveType.equals(primitiveType);
    }

    @Override
    public int hashCode() {
        return keyType.hashCode() * 31 + primitiveType.hashCode();
    }

    @Override
    public String toString() {
        return keyType.getSimpleName() + " with primitive type: " + primitiveType.getSimpleName();
    }
}

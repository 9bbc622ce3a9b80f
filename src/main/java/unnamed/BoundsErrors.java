package unnamed;

/** Finishes an index error message begun by EnumUtils.indexError and throws it. */
public final class BoundsErrors {
    public static void outOfBounds(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }
}

/*
 * Immutable holder of a PrimitiveFactory and a PrimitiveHandle; the constructor takes the handle
 * first.
 */
package unnamed;

public final class HandlePair {
    public final PrimitiveFactory first;
    public final PrimitiveHandle second;

    public HandlePair(PrimitiveHandle second, PrimitiveFactory first) {
        this.first = first;
        this.second = second;
    }
}

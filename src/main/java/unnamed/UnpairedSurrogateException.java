/*
 * Reports an unpaired surrogate, building its message from the start and end indices.
 */
package unnamed;

public final class UnpairedSurrogateException
extends IllegalArgumentException {
    public UnpairedSurrogateException(int startIndex, int endIndex) {
        super(EnumUtils.joinIndices("Unpaired surrogate at index ", startIndex, endIndex, " of "));
    }
}

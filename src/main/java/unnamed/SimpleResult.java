/*
 * Holds five values given at construction and returns three of them through KeyProviderBase:
 * source as the status, statusCode as the priority and callback as the key type.
 */
package unnamed;

public final class SimpleResult extends KeyProviderBase {
    public final PrimitiveSet source;
    /**
     * first and second have no getter here and are reached only through these public fields.
     */
    public final KeyBytes first;
    public final KeyBytes second;
    public final TypeUrlBytes callback;
    public final Integer statusCode;

    public SimpleResult(PrimitiveSet source, KeyBytes first, KeyBytes second, TypeUrlBytes callback, Integer statusCode) {
        this.source = source;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.statusCode = statusCode;
    }

    @Override // unnamed.KeyProviderBase
    public final PrimitiveSet getStatus() {
        return this.source;
    }

    /**
     * Returns the Integer as passed, null included.
     */
    @Override // unnamed.KeyProviderBase
    public final Integer getPriority() {
        return this.statusCode;
    }

    @Override // unnamed.KeyProviderBase
    public final TypeUrlBytes getKeyType() {
        return this.callback;
    }
}

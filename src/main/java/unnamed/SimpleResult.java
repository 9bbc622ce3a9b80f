package unnamed;

public final class SimpleResult extends KeyProviderBase {
    public final KeyParameters source;
    public final KeyBytes first;
    public final KeyBytes second;
    public final KeyType callback;
    public final Integer statusCode;

    public SimpleResult(KeyParameters source, KeyBytes first, KeyBytes second, KeyType callback, Integer statusCode) {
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

    @Override // unnamed.KeyProviderBase
    public final Integer getPriority() {
        return this.statusCode;
    }

    @Override // unnamed.KeyProviderBase
    public final KeyType getKeyType() {
        return this.callback;
    }
}

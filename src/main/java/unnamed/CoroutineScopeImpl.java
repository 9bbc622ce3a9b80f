package unnamed;

public final class CoroutineScopeImpl implements ScopeProvider
{
    public final ScopeContext coroutineContext;

    public CoroutineScopeImpl(final ScopeContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final ScopeContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ")";
    }
}

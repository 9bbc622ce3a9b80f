/*
 * Caches the first value produced by a wrapped provider and returns it on every later get(), using
 * double-checked locking on volatile fields. A null result is cached too, because only the
 * sentinel triggers a call.
 */
package unnamed;

public final class ScopedProvider implements ValueProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueProvider provider;
    public volatile Object instance;

    public static ValueProvider provider(ValueProvider p2) {
        // An already scoped provider is returned as is, so wrapping never nests.
        if ((Object) p2 instanceof ScopedProvider) {
            return (ValueProvider) p2;
        }
        ScopedProvider scoped = new ScopedProvider();
        scoped.instance = UNINITIALIZED;
        scoped.provider = p2;
        return scoped;
    }

    @Override
    public final Object get() {
        Object obj = this.instance;
        if (obj == UNINITIALIZED) {
            synchronized (this) {
                obj = this.instance;
                if (obj == UNINITIALIZED) {
                    obj = this.provider.get();
                    // Re-reading instance detects a recursive get() that stored a different value
                    // first; the same reference is accepted.
                    Object obj2 = this.instance;
                    if (obj2 != UNINITIALIZED && obj2 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + obj2 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // The provider is dropped once its value is cached, and it is never read again
                    // after that.
                    this.provider = null;
                }
            }
        }
        return obj;
    }
}

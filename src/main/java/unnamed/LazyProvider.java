package unnamed;

/** Asks its provider once, on the first get, and hands that same part out from then on. */
public final class LazyProvider implements InstanceProvider {
    public final InstanceProvider provider;
    public Object instance;
    public boolean made;

    public LazyProvider(InstanceProvider provider) {
        this.provider = provider;
    }

    public static InstanceProvider lazy(InstanceProvider provider) {
        return provider instanceof LazyProvider ? provider : new LazyProvider(provider);
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            instance = provider.get();
            made = true;
        }
        return instance;
    }
}

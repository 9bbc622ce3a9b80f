package unnamed;

public final class RegistryEntry implements Destroyable {
    public final ListenerRegistry registry;
    public final String key;
    public final Listener callback;

    public RegistryEntry(ListenerRegistry listenerRegistry, String str, Listener listener) {
        this.registry = listenerRegistry;
        this.key = str;
        this.callback = listener;
    }

    @Override
    public final void destroy() {
        this.registry.remove(this.key, this.callback);
    }
}

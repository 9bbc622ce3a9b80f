/*
 * A handle for one Socket.IO emitter subscription: destroy removes the stored listener for the
 * stored event key from the stored emitter.
 */
package unnamed;

import io.socket.client.On;
import io.socket.emitter.Emitter;

public final class RegistryEntry implements On.Handle {
    public final Emitter registry;
    public final String key;
    public final Listener callback;

    public RegistryEntry(Emitter listenerRegistry, String str, Listener listener) {
        this.registry = listenerRegistry;
        this.key = str;
        this.callback = listener;
    }

    @Override
    public final void destroy() {
        this.registry.off(this.key, this.callback);
    }
}

package unnamed;

import io.socket.emitter.Emitter;

/** socket.io-client's event listener under the name the callers use. */
public interface Listener extends Emitter.Listener {
}

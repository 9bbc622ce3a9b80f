package unnamed;

import io.socket.client.Ack;

/** socket.io-client's acknowledgement callback under the name the callers use. */
public interface ArgsListener extends Ack {
}

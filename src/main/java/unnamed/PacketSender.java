package unnamed;

import io.socket.engineio.parser.Parser;
import okio.ByteString;

/**
 * Kind 16: sends each packet the parser encodes over the transport's WebSocket, text as a text frame
 * and bytes as a binary one; when the count the packets share reaches 0, runs done.
 */
public final class PacketSender implements Parser.EncodeCallback {
    public final WebSocketTransport transport;
    public final int[] remaining;
    public final Runnable done;
    public final int kind;

    public PacketSender(WebSocketTransport transport, int[] remaining, Runnable done, int kind) {
        this.transport = transport;
        this.remaining = remaining;
        this.done = done;
        this.kind = kind;
    }

    @Override
    public void call(Object encoded) {
        try {
            if (encoded instanceof String) {
                transport.webSocket.send((String) encoded);
            } else if (encoded instanceof byte[]) {
                transport.webSocket.send(ByteString.of((byte[]) encoded));
            }
        } catch (IllegalStateException e) {
            WebSocketTransport.LOGGER.fine("websocket closed before the packet could be written");
        }
        if (--remaining[0] == 0) {
            done.run();
        }
    }
}

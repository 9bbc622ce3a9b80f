package unnamed;

import java.util.Map;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;
import io.socket.engineio.parser.Packet;
import okhttp3.WebSocket;

/**
 * An Engine.IO transport: where it connects and its state (readyState 1 opening, 2 open, 3 closed,
 * 4 paused). Subclasses open, close and write packets; events go out through the emitter.
 */
public abstract class SocketTransportBase extends Emitter {
    public final String hostname;
    public final String path;
    public final String timestampParam;
    public final boolean secure;
    public final boolean timestampRequests;
    public final int port;
    public final Map<String, String> query;
    public final WebSocket.Factory webSocketFactory;
    public boolean writable;
    public int readyState;

    public SocketTransportBase(Transport.Options options) {
        this.hostname = options.hostname;
        this.path = options.path;
        this.timestampParam = options.timestampParam;
        this.secure = options.secure;
        this.timestampRequests = options.timestampRequests;
        this.port = options.port;
        this.query = options.query;
        this.webSocketFactory = options.webSocketFactory;
    }

    public abstract void open();

    public abstract void close();

    public abstract void connectAll(Packet[] packets);

    /** Writes the packets; only an open transport takes them. */
    public void send(Packet[] packets) {
        if (readyState != 2) {
            throw new RuntimeException("Transport not open");
        }
        connectAll(packets);
    }
}

package unnamed;

import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.concurrent.LinkedBlockingQueue;

/** Writes a WebSocket client's queued frames on its own thread (a TaggedRunnable of tag 25). */
public final class SocketWriter {
    public final WsClient client;
    public final LinkedBlockingQueue<ByteBuffer> queue = new LinkedBlockingQueue<>();
    public final Thread thread = new Thread(new TaggedRunnable(this, 25), "WebSocketWriter");
    public WritableByteChannel channel;
    public volatile boolean stopped;

    public SocketWriter(WsClient client) {
        this.client = client;
    }
}

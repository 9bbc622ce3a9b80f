package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * A plain WebSocket client: a TaggedRunnable of tag 24 connects it and reads, its SocketWriter's
 * thread writes. state 3 is open, 4 closed, 5 closed before the socket was up.
 */
public final class WsClient {
    public static final Charset HEADER_CHARSET = StandardCharsets.UTF_8;
    public final String host;
    public final int port;
    public final boolean secure;
    public final HandshakeCodec handshake;
    public final WsListener listener;
    public final SocketWriter writer = new SocketWriter(this);
    public final WsReader reader = new WsReader(this);
    public Socket socket;
    public volatile int state;
    public boolean writerDone;

    public WsClient(String host, int port, String path, boolean secure, WsListener listener) {
        this.host = host;
        this.port = port;
        this.secure = secure;
        this.handshake = new HandshakeCodec(host, path);
        this.listener = listener;
    }

    public Socket createSocket() throws IOException {
        SocketFactory factory = secure ? SSLSocketFactory.getDefault() : SocketFactory.getDefault();
        return factory.createSocket(host, port);
    }

    /** Closes the socket and stops the writer; the client ends closed. */
    public synchronized void cleanUp() {
        state = 4;
        writer.stopped = true;
        writer.thread.interrupt();
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Already broken: nothing more to close.
            }
            socket = null;
        }
    }

    public synchronized void notifyWriterDone() {
        writerDone = true;
        notifyAll();
    }
}

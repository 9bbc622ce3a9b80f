/*
 * Engine.IO transport over an OkHttp WebSocket. open() lets listeners fill request headers through
 * the requestHeaders event, builds the URL from the inherited scheme, host, port, path and query
 * settings, and stores the socket created by webSocketFactory. close() shuts it with
 * normal-closure code 1000 and drops the reference. connectAll encodes packets one by one while
 * the ready state allows.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import io.socket.engineio.client.Transport;
import io.socket.engineio.parser.Packet;
import io.socket.engineio.parser.Parser;
import io.socket.parseqs.ParseQS;
import io.socket.yeast.Yeast;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.WebSocket;

public final class WebSocketTransport extends SocketTransportBase {
    public static final Logger LOGGER = Logger.getLogger(WebSocketTransport.class.getName());
    public WebSocket webSocket;

    @Override
    public final void close() {
        WebSocket webSocket = this.webSocket;
        if (webSocket != null) {
            webSocket.close(1000, "");
            webSocket = null;
        }
        this.webSocket = webSocket;
    }

    @Override
    public final void open() {
        // Case-insensitive, so header names added by listeners under different casing land in one
        // entry.
        TreeMap<String, List<String>> treeMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        emit("requestHeaders", treeMap);
        Request.Builder builder = new Request.Builder();
        Map queryParams = this.query;
        if (queryParams == null) {
            queryParams = new HashMap();
        }
        String schema = this.secure ? "wss" : "ws";
        String string = "";
        int port = this.port;
        // The port is appended only when it differs from the scheme default, e.g. wss on 443 adds
        // nothing, ws on 8080 adds ":8080".
        if (port > 0 && (("wss".equals(schema) && port != 443) || ("ws".equals(schema) && port != 80)))
            string = ":" + port;
        // The Yeast id is written into this.query itself when that map exists, replacing the
        // previous value on each open.
        if (this.timestampRequests) {
            String timestampKey = timestampParam;
            String generateId = Yeast.yeast();
            queryParams.put(timestampKey, generateId);
        }
        String queryString = ParseQS.encode(queryParams);
        if (queryString.length() > 0)
            queryString = "?".concat(queryString);
        String host = this.hostname;
        // A host containing ':' is an IPv6 literal and is bracketed, e.g. ::1 becomes [::1].
        if (host.contains(":"))
            host = EnumUtils.concat("[", host, "]");
        String path = this.path;
        path = EnumUtils.finish(new StringBuilder().append(schema).append("://").append(host).append(string), path, queryString);
        // HttpUrl only accepts http(s) schemes
        if (StringMatcher.startsWith(path, "ws:", true)) {
            path = "http:".concat(path.substring(3));
        } else if (StringMatcher.startsWith(path, "wss:", true)) {
            path = "https:".concat(path.substring(4));
        }

        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.parse$okhttp(null, path);

        builder.url(urlBuilder.build());

        // Each value in a header's list becomes its own header line.
        for (Map.Entry<String, List<String>> entry : treeMap.entrySet()) {
            for (String value : entry.getValue()) {
                String str = entry.getKey();
                builder.addHeader(str, value);
            }
        }
        WebSocket socket = webSocketFactory.newWebSocket(builder.build(), new SocketListenerAdapter(this));
        this.webSocket = socket;
    }

    @Override
    public final void connectAll(Packet[] packets) {
        this.writable = false;
        TaggedRunnable block = new TaggedRunnable(this, 23);
        // Single-slot array, so every PacketSender shares one countdown starting at the packet
        // count.
        int[] remaining = new int[]{packets.length};
        for (Packet packet : packets) {
            int i = this.readyState;
            // Encoding stops at the first packet seen while readyState is neither 1 nor 2, and
            // writable then stays false.
            if (i == 1 || i == 2) {
                Parser.encodePacket(packet, new PacketSender(this, remaining, block, 16));
            } else {
                return;
            }
        }
    }

    public WebSocketTransport(Transport.Options socketConfig) {
        super(socketConfig);
    }
}

package unnamed

import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.Base64

// The WebSocket opening handshake: the request a client sends and the checks on the server's answer.
class HandshakeCodec(@JvmField val host: String, @JvmField val path: String) {
    @JvmField val key: String = Base64.getEncoder().encodeToString(ByteArray(16).also { SecureRandom().nextBytes(it) })

    fun requestBytes(): ByteArray = ("GET $path HTTP/1.1\r\nHost: $host\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
        "Sec-WebSocket-Key: $key\r\nSec-WebSocket-Version: 13\r\n\r\n").toByteArray(StandardCharsets.UTF_8)

    companion object {
        @JvmStatic
        fun checkStatusLine(line: String) {
            val parts = line.split(" ")
            if (parts.size < 2 || parts[1] != "101") {
                throw ConnectionException("Invalid status line: $line")
            }
        }

        /** Names and values come lowercased. */
        @JvmStatic
        fun checkHeaders(headers: Map<String, String>) {
            if (headers["upgrade"] != "websocket" || headers["connection"]?.contains("upgrade") != true) {
                throw ConnectionException("Not a WebSocket upgrade: $headers")
            }
        }
    }
}

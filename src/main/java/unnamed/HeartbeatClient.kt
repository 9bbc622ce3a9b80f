package unnamed

import android.os.Handler
import io.socket.client.Socket

// Keeps a joined channel alive with a heartbeat every 12 s; a TaggedRunnable of tag 19 sends one.
class HeartbeatClient(@JvmField val handler: Handler) {
    @JvmField var started = false
    @JvmField var joined = false
    @JvmField var needsReconnect = false
    @JvmField var channel: HeartbeatChannel? = null

    fun heartbeatPayload(): Map<String, Any> = mapOf("at" to System.currentTimeMillis())

    /** Drops and reopens the channel's connection; force reopens even one that looks connected. */
    fun reconnect(force: Boolean) {
        needsReconnect = false
        val socket = channel?.socket ?: return
        if (force || !socket.connected()) {
            socket.disconnect()
            socket.connect()
        }
    }
}

// A channel whose events go out over a Socket.IO connection.
class HeartbeatChannel(@JvmField val socket: Socket) {
    fun push(event: String, payload: Any?) {
        socket.emit(event, payload)
    }
}

package unnamed

import io.socket.emitter.Emitter
import java.util.concurrent.Executor

// Where a WebSocket client's events go: the emitter, on the host's executor.
class WsListener(@JvmField val payload: ListenerHost, @JvmField val events: Emitter) {
    fun onFailure(e: ConnectionException) {
        payload.executor.execute { events.emit("error", e) }
    }
}

// The executor a listener's events run on.
class ListenerHost(@JvmField val executor: Executor)

// Kind 0 tells the listener that the connection is open; kind 1 hands it a message.
class ListenerNotice @JvmOverloads constructor(@JvmField val listener: WsListener, @JvmField val kind: Int, @JvmField val message: Any? = null) : Runnable {
    override fun run() {
        if (kind == 0) listener.events.emit("open") else listener.events.emit("message", message)
    }
}

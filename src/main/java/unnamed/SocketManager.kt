package unnamed

import io.socket.backo.Backoff
import io.socket.client.Manager
import io.socket.emitter.Emitter
import java.util.logging.Logger

// Keeps a Socket.IO connection and retries it with growing delays; a TaggedRunnable of tag 11 makes
// one attempt.
class SocketManager(@JvmField val connection: Manager) : Emitter() {
    @Volatile @JvmField var skipReconnect = false
    @JvmField val backoff = Backoff()

    fun open(callback: Manager.OpenCallback) {
        connection.open(callback)
    }

    companion object {
        @JvmField val LOGGER: Logger = Logger.getLogger(SocketManager::class.java.name)
    }
}

// The timer task behind a reconnect attempt.
class ReconnectTimer(@JvmField val manager: SocketManager)

// Reports how a reconnect attempt of the timer's manager ended.
class ReconnectResult(@JvmField val timer: TaggedRunnable) : Manager.OpenCallback {
    override fun call(err: Exception?) {
        val manager = (timer.target as ReconnectTimer).manager
        if (err != null) {
            manager.emit("reconnect_error", err)
        } else {
            val attempts = manager.backoff.attempts
            manager.backoff.reset()
            manager.emit("reconnect", attempts)
        }
    }
}

// A call run later on the event thread: kind 10 opens the manager with the callback.
class DeferredCall(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val arg: Any?, @JvmField val flag: Boolean) : Runnable {
    override fun run() {
        if (kind == 10) {
            (target as SocketManager).open(arg as Manager.OpenCallback)
        }
    }
}

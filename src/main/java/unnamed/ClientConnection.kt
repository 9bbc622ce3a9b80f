package unnamed

import com.google.android.gms.common.api.Status

// A connection to a remote service's client, with the calls waiting for it; a TaggedRunnable of tag
// 26 runs them and one of tag 27 (through a SignOutTask) disconnects the client.
class ClientConnection(@JvmField val client: BaseRemoteClient) {
    @JvmField val pending = ArrayList<Runnable>()

    fun runPending() {
        val calls = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
        calls.forEach { it.run() }
    }
}

// A remote service's client; it keeps why it was last disconnected.
class BaseRemoteClient {
    @JvmField var connected = true
    @JvmField var disconnectReason: String? = null

    fun disconnect(reason: String) {
        connected = false
        disconnectReason = reason
    }
}

// Disconnects a connection's client once its account was signed out.
class SignOutTask(@JvmField val connection: ClientConnection)

// A sign-in whose outcome goes to the callback.
class SignInTask(@JvmField val callback: Callback) {
    fun interface Callback {
        fun deliver(status: Status)
    }
}

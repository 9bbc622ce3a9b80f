package unnamed

import io.socket.emitter.Emitter
import io.socket.engineio.parser.Packet
import java.util.LinkedList
import java.util.logging.Logger

// An Engine.IO connection over one transport at a time (readyState 1 opening, 2 open, 3 closing,
// 4 closed), with the packets waiting to be written.
class EngineSocket : Emitter() {
    @JvmField var readyState = 1
    @JvmField var upgrading = false
    @JvmField var transport: SocketTransportBase? = null
    @JvmField val writeBuffer = LinkedList<Packet<*>>()

    fun onClose(reason: String, desc: Exception?) {
        if (readyState == 4) return
        transport?.let {
            it.off("close")
            it.close()
            it.off()
        }
        readyState = 4
        writeBuffer.clear()
        emit("close", reason, desc)
    }

    /** Hands the waiting packets to a writable transport. */
    fun flush() {
        val current = transport ?: return
        if (readyState != 4 && current.writable && !upgrading && writeBuffer.isNotEmpty()) {
            val packets = writeBuffer.toTypedArray()
            writeBuffer.clear()
            current.send(packets)
            emit("flush")
        }
    }

    companion object {
        @JvmField val LOGGER: Logger = Logger.getLogger(EngineSocket::class.java.name)

        @JvmStatic
        fun setTransport(socket: EngineSocket, transport: SocketTransportBase?) {
            socket.transport?.off()
            socket.transport = transport
            transport?.on("drain") { socket.flush() }
            transport?.on("close") { socket.onClose("transport close", null) }
        }
    }
}

// The timer task that closes a socket whose server stopped pinging.
class PingTimeout(@JvmField val socket: EngineSocket)

// A transport upgrade in progress: the probe transport and what its end has to undo.
class UpgradeState(@JvmField val socket: EngineSocket) {
    @JvmField val failed = BooleanArray(1)
    @JvmField val transports = arrayOfNulls<SocketTransportBase>(1)
    @JvmField val cleanups = Array(1) { Runnable {} }
}

// Kind 0 writes the packets on the transport.
class TransportWrite(@JvmField val kind: Int, @JvmField val transport: SocketTransportBase?, @JvmField val packets: Array<out Packet<*>>) : Runnable {
    override fun run() {
        if (kind == 0) {
            transport?.send(packets)
        }
    }
}

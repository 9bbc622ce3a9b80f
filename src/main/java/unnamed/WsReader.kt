package unnamed

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.nio.charset.StandardCharsets

// Reads a WebSocket client's incoming frames and hands each message to the listener.
class WsReader(@JvmField val client: WsClient) {
    @JvmField var input: DataInputStream? = null

    /** Returns at the server's close frame; a broken stream throws. */
    fun readLoop() {
        val stream = input!!
        var fragments: ByteArrayOutputStream? = null
        var fragmentOpcode = 0
        while (true) {
            val first = stream.readUnsignedByte()
            val second = stream.readUnsignedByte()
            var length = (second and 0x7f).toLong()
            if (length == 126L) length = stream.readUnsignedShort().toLong() else if (length == 127L) length = stream.readLong()
            val mask = if (second and 0x80 != 0) ByteArray(4).also { stream.readFully(it) } else null
            val data = ByteArray(length.toInt())
            stream.readFully(data)
            if (mask != null) for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
            when (first and 0x0f) {
                8 -> return
                1, 2 -> if (first and 0x80 != 0) deliver(first and 0x0f, data) else {
                    fragmentOpcode = first and 0x0f
                    fragments = ByteArrayOutputStream().also { it.write(data) }
                }
                0 -> fragments?.let {
                    it.write(data)
                    if (first and 0x80 != 0) {
                        deliver(fragmentOpcode, it.toByteArray())
                        fragments = null
                    }
                }
            }
        }
    }

    private fun deliver(opcode: Int, data: ByteArray) {
        if (opcode == 1) notify(String(data, StandardCharsets.UTF_8)) else notify(data)
    }

    private fun notify(message: Any) {
        val listener = client.listener
        listener.payload.executor.execute(ListenerNotice(listener, 1, message))
    }
}

package unnamed

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The built-in AES-CMAC (RFC 4493) on plain AES, for providers that lack AESCMAC. */
class MaCipher(key: ByteArray) : CmacPrimitive {
    private val keySpec = SecretKeySpec(key, "AES")

    override fun computeMac(data: ByteArray): ByteArray {
        val aes = Cipher.getInstance("AES/ECB/NoPadding")
        aes.init(Cipher.ENCRYPT_MODE, keySpec)
        val k1 = doubled(aes.doFinal(ByteArray(16)))
        val k2 = doubled(k1)
        val blocks = maxOf(1, (data.size + 15) / 16)
        val complete = data.isNotEmpty() && data.size % 16 == 0
        // The last block is XORed with K1 when full, else padded with 0x80 0x00... and XORed with K2.
        val last = ByteArray(16)
        val lastStart = (blocks - 1) * 16
        System.arraycopy(data, lastStart, last, 0, data.size - lastStart)
        if (!complete) last[data.size - lastStart] = 0x80.toByte()
        val subkey = if (complete) k1 else k2
        for (i in 0 until 16) last[i] = (last[i].toInt() xor subkey[i].toInt()).toByte()
        var x = ByteArray(16)
        for (b in 0 until blocks) {
            for (i in 0 until 16) {
                val input = if (b == blocks - 1) last[i] else data[b * 16 + i]
                x[i] = (x[i].toInt() xor input.toInt()).toByte()
            }
            x = aes.doFinal(x)
        }
        return x
    }

    // Doubling in GF(2^128): shift left one bit, XOR 0x87 into the last byte when the top bit fell off.
    private fun doubled(block: ByteArray): ByteArray {
        val out = ByteArray(16)
        for (i in 0 until 16) {
            val next = if (i < 15) (block[i + 1].toInt() and 0xFF) ushr 7 else 0
            out[i] = ((block[i].toInt() shl 1) or next).toByte()
        }
        if (block[0].toInt() and 0x80 != 0) out[15] = (out[15].toInt() xor 0x87).toByte()
        return out
    }
}

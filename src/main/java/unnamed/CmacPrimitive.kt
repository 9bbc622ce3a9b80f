package unnamed

/** Computes an AES-CMAC tag over data (role of the crypto library's MAC primitive). */
interface CmacPrimitive {
    fun computeMac(data: ByteArray): ByteArray
}

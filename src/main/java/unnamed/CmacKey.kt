package unnamed

/** An AES-CMAC key: its material holds the secret (AppUtils.createCmac). */
class CmacKey(@JvmField val keyMaterial: Material) {
    class Material(@JvmField val secret: Any)
}

/** Secret key bytes, copied in and out so no caller shares the array. */
class SecretKeyBytes(bytes: ByteArray) {
    private val bytes = bytes.copyOf()

    fun toBytes(): ByteArray = bytes.copyOf()
}

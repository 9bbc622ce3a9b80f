package unnamed

import java.security.Provider
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** AES-CMAC from a security provider that offers it (Conscrypt's AESCMAC). */
class ProviderCmac(key: ByteArray, private val provider: Provider) : CmacPrimitive {
    private val keySpec = SecretKeySpec(key, "AES")

    init {
        // Fails here, with a GeneralSecurityException, when the provider rejects the key.
        Mac.getInstance("AESCMAC", provider).init(keySpec)
    }

    override fun computeMac(data: ByteArray): ByteArray {
        val mac = Mac.getInstance("AESCMAC", provider)
        mac.init(keySpec)
        return mac.doFinal(data)
    }
}

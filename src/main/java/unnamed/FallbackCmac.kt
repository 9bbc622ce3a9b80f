package unnamed

import java.security.GeneralSecurityException

/** Uses the provider's AES-CMAC and falls back to the built-in one when the provider fails. */
class FallbackCmac(private val builtIn: CmacPrimitive, private val provider: CmacPrimitive) : CmacPrimitive {
    override fun computeMac(data: ByteArray): ByteArray =
        try {
            provider.computeMac(data)
        } catch (e: GeneralSecurityException) {
            builtIn.computeMac(data)
        }
}

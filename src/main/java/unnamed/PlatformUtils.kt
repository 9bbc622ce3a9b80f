package unnamed

import java.security.Provider
import java.security.Security

/** Looks up platform security parts. */
object PlatformUtils {
    /** The installed Conscrypt provider (named "AndroidOpenSSL" on Android), or null. */
    @JvmStatic
    fun conscryptProvider(): Provider? =
        Security.getProvider("AndroidOpenSSL") ?: Security.getProvider("Conscrypt")
}

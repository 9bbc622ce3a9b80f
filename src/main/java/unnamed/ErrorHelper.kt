package unnamed

import java.security.GeneralSecurityException

/** Throws the error a failed argument, state or key check reports. */
object ErrorHelper {
    @JvmStatic
    fun argumentError(message: String) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun stateError(message: String) {
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun securityError(message: String) {
        throw GeneralSecurityException(message)
    }
}

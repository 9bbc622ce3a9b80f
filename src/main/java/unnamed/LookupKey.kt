package unnamed

/** A named sign-in API feature and its version (AppUtils.authApiList). */
data class LookupKey(val name: String, val version: Long)

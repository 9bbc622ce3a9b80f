package unnamed

/** The permissions one side reported for the connection check. */
data class ConnectionCheckUser(
    @JvmField val usageAccess: Boolean = false,
    @JvmField val overlay: Boolean = false,
    @JvmField val callDetection: Boolean = false,
    @JvmField val battery: Boolean = false,
    @JvmField val autoStart: Boolean = false,
    @JvmField val updatedAt: Long = 0
)

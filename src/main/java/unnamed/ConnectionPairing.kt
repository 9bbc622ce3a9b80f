package unnamed

/** The pairing part of a connection check. */
data class ConnectionPairing(
    @JvmField val connected: Boolean = false,
    @JvmField val partnerUid: String = "",
    @JvmField val partnerOnline: Boolean = false,
    @JvmField val lastSeenAt: Long = 0
)

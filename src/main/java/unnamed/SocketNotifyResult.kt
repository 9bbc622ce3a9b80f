package unnamed

/** A request relayed to the partner (ResponseMapper2 17): by socket and by notification. */
data class SocketNotifyResult(
    @JvmField val requestId: String = "",
    @JvmField val partnerUid: String = "",
    @JvmField val requestedAt: Long = 0,
    @JvmField val delivered: Boolean = false,
    @JvmField val socketCount: Int = 0,
    @JvmField val notificationSent: Boolean = false,
    @JvmField val message: String = ""
)

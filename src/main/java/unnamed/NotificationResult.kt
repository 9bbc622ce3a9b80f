package unnamed

/** A nudge's reply (ResponseMapper2 21). */
data class NotificationResult(
    @JvmField val delivered: Boolean = false,
    @JvmField val title: String = "",
    @JvmField val message: String = ""
)

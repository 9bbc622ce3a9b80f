package unnamed

/** A ring call's reply (ResponseMapper2 8/11/16/20): started is the server's ok or accepted. */
data class RingResult(
    @JvmField val timeoutMs: Long = 300000,
    @JvmField val targetId: String = "",
    @JvmField val message: String = "",
    @JvmField val started: Boolean = false
)

package unnamed

/** A completed task's reply (ResponseMapper2 27): the new coin balance. */
data class BalanceMessage(
    @JvmField val balance: Double = 0.0,
    @JvmField val message: String = ""
)

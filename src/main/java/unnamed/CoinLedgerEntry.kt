package unnamed

/** One coin movement (BackendApi.parseCoinLedger): amount is negative for spending. */
data class CoinLedgerEntry(
    @JvmField val id: String = "",
    @JvmField val amount: Double = 0.0,
    @JvmField val kind: String = "",
    @JvmField val title: String = "",
    @JvmField val balanceAfter: Double = 0.0,
    @JvmField val createdAt: Long = 0
)

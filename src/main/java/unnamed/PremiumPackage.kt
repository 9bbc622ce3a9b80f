package unnamed

/** A premium package sold for coins (BackendApi.parsePackage): price in coins, length in days. */
data class PremiumPackage(
    @JvmField val id: String = "",
    @JvmField val title: String = "",
    @JvmField val description: String = "",
    @JvmField val price: Long = 0,
    @JvmField val days: Long = 0
)

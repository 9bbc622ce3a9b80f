package unnamed

/** A package purchase reply (ResponseMapper 8, ResponseMapper2 23): the buyer's and the receiver's premium. */
data class BalanceState(
    @JvmField val balance: Double = 0.0,
    @JvmField val premium: PremiumState? = null,
    @JvmField val targetPremium: PremiumState? = null,
    @JvmField val targetAccountId: String = "",
    @JvmField val premiumPackage: PremiumPackage? = null,
    @JvmField val message: String = ""
)

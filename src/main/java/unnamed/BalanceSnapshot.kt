package unnamed

/** The daily check-in reply (ResponseMapper 6). */
data class BalanceSnapshot(
    @JvmField val balance: Double = 0.0,
    @JvmField val premium: PremiumState? = null,
    @JvmField val dailyCheckIn: RewardStatus = RewardStatus(),
    @JvmField val message: String = ""
)

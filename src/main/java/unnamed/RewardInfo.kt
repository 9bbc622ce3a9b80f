package unnamed

/** The coins screen (ResponseMapper 11): balance, totals, check-in, earning categories, packages, recent ledger. */
data class RewardInfo(
    @JvmField val enabled: Boolean = true,
    @JvmField val balance: Double = 0.0,
    @JvmField val earnedTotal: Double = 0.0,
    @JvmField val spentTotal: Double = 0.0,
    @JvmField val premium: PremiumState? = null,
    @JvmField val dailyCheckIn: RewardStatus = RewardStatus(),
    @JvmField val categories: List<TaskGroup> = emptyList(),
    @JvmField val packages: List<PremiumPackage> = emptyList(),
    @JvmField val recentLedger: List<CoinLedgerEntry> = emptyList()
)

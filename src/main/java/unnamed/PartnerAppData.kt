package unnamed

/** App usage of one side of the pair (ResponseMapper 2): apps, usage per day, apps both use, rules. */
data class PartnerAppData(
    @JvmField val paired: Boolean = false,
    @JvmField val partnerUid: String = "",
    @JvmField val windowHours: Int = 24,
    @JvmField val dayStart: Long = 0,
    @JvmField val generatedAt: Long = 0,
    @JvmField val apps: List<AccountInfo> = emptyList(),
    @JvmField val events: List<BalanceValue> = emptyList(),
    @JvmField val mutualApps: List<AccountInfo> = emptyList(),
    @JvmField val blocks: AppBlocksState = AppBlocksState()
)

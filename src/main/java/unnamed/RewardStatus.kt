package unnamed

/** The daily check-in state (BackendApi.parseRewardStatus): whether a claim is possible now and its reward. */
data class RewardStatus(
    @JvmField val available: Boolean = false,
    @JvmField val claimedToday: Boolean = false,
    @JvmField val reward: Double = 0.0,
    @JvmField val lastClaimedAt: Long = 0,
    @JvmField val nextAvailableAt: Long = 0
)

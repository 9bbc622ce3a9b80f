package unnamed

/** A block rule one partner set on the other's app (BackendApi.parseBlockSnapshot); minutes of the day. */
data class AppBlockRule(
    @JvmField val dailyLimitMinutes: Int = 0,
    @JvmField val scheduleStartMinute: Int = -1,
    @JvmField val scheduleEndMinute: Int = -1,
    @JvmField val expiresAt: Long = 0,
    @JvmField val updatedAt: Long = 0,
    @JvmField val packageName: String = "",
    @JvmField val appName: String = "",
    @JvmField val ruleMode: String = "",
    @JvmField val active: Boolean = false
)

package unnamed

/** One app in a usage reply (BackendApi.parseAppEntries), with the block rule set on it. */
data class AccountInfo(
    @JvmField val packageName: String = "",
    @JvmField val appName: String = "",
    @JvmField val iconUrl: String = "",
    @JvmField val usageMillis: Long = 0,
    @JvmField val lastUsedAt: Long = 0,
    @JvmField val updatedAt: Long = 0,
    @JvmField val blocked: Boolean = false,
    @JvmField val ruleType: String = "NONE",
    @JvmField val dailyLimitMinutes: Int = 0,
    @JvmField val scheduleStart: Int = 0,
    @JvmField val scheduleEnd: Int = 0,
    @JvmField val blockUntil: Long = 0
)

package unnamed

/** A started earning task (ResponseMapper2 19): the page to open and how long to stay. */
data class TaskAttempt(
    @JvmField val attemptId: String = "",
    @JvmField val taskId: String = "",
    @JvmField val categoryId: String = "",
    @JvmField val kind: String = "content",
    @JvmField val rewardCoins: Double = 0.0,
    @JvmField val url: String = "",
    @JvmField val waitSeconds: Long = 0
)

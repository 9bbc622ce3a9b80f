package unnamed

/** When a task attempt may be completed and when it expires (ResponseMapper2 26). */
data class AttemptWindow(
    @JvmField val waitSeconds: Long = 0,
    @JvmField val canCompleteAt: Long = 0,
    @JvmField val expiresAt: Long = 0,
    @JvmField val message: String = ""
)

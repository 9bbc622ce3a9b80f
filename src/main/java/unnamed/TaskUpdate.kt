package unnamed

/**
 * One earning task (ResponseMapper default kind). available is the server's canStart; waitMs its
 * retryAfterMs (how long until the task can start again).
 */
data class TaskUpdate(
    @JvmField val taskId: String = "",
    @JvmField val categoryId: String = "",
    @JvmField val title: String = "Task",
    @JvmField val description: String = "",
    @JvmField val kind: String = "content",
    @JvmField val points: Double = 0.0,
    @JvmField val durationSeconds: Long = 0,
    @JvmField val availabilityStatus: String = "available",
    @JvmField val available: Boolean = true,
    @JvmField val completed: Boolean = false,
    @JvmField val completedAt: Long = 0,
    @JvmField val availableAt: Long = 0,
    @JvmField val waitMs: Long = 0,
    @JvmField val buttonLabel: String = "Start task",
    @JvmField val customMessage: String = ""
)

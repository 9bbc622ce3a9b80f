package unnamed

/** One earning category with its tasks (ResponseMapper default kind). */
data class TaskCategory(
    @JvmField val enabled: Boolean = true,
    @JvmField val category: TaskGroup? = null,
    @JvmField val tasks: List<TaskUpdate> = emptyList()
)

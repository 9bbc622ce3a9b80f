package unnamed

/** An earning category (BackendApi.parseTaskGroup). */
data class TaskGroup(
    @JvmField val id: String = "",
    @JvmField val title: String = "",
    @JvmField val subtitle: String = "",
    @JvmField val tutorialUrl: String = ""
)

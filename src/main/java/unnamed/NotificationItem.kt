package unnamed

/** One entry of the notification inbox ("system" or "partner"). */
data class NotificationItem(
    @JvmField val category: String = "system",
    @JvmField val read: Boolean = false,
    @JvmField val title: String = "",
    @JvmField val body: String = "",
    @JvmField val timestamp: Long = 0L,
    @JvmField val imageUrl: String = "",
    @JvmField val link: String = ""
)

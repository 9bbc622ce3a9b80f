package unnamed

/** One DownloadManager row: status and reason codes, bytes so far and total (-1 while unknown). */
data class DownloadStatus(
    @JvmField val status: Int = 0,
    @JvmField val reason: Int = 0,
    @JvmField val downloaded: Long = 0L,
    @JvmField val total: Long = -1L
)

package unnamed

/** One app's usage marks (ms) that EntryMapper turns into a usage window; sources that reported it. */
data class AppUsageTracker(
    @JvmField var sources: MutableSet<String> = LinkedHashSet(),
    @JvmField var firstUsed: Long = 0L,
    @JvmField var lastUsed: Long = 0L,
    @JvmField var lastModified: Long = 0L,
)

/** Baseline time (ms) per app key. */
data class StatsMap(@JvmField val map: LinkedHashMap<String, Long> = LinkedHashMap())

/** A usage window: start, the baseline-start mark, end, and whether it counts as in service. */
data class Window2(@JvmField val start: Long = 0L, @JvmField val usage: Long = 0L, @JvmField val end: Long = 0L, @JvmField val active: Boolean = false)

/** EntryMapper's result: the app key and tracker with its window. */
data class UsageEntry(
    @JvmField val key: String = "",
    @JvmField val tracker: AppUsageTracker = AppUsageTracker(),
    @JvmField val start: Long = 0L,
    @JvmField val usage: Long = 0L,
    @JvmField val end: Long = 0L,
    @JvmField val active: Boolean = false,
)

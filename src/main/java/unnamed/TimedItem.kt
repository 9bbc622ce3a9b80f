package unnamed

/** An item with a time stamp (ResponseMapper2 5 keeps those with a positive one). */
data class TimedItem(@JvmField val timestamp: Long = 0)

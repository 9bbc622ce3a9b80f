package unnamed

/** A named record (RecordComparator matches it; ResponseMapper2 4 tests its name). */
data class RecordEntry(@JvmField val name: String = "")

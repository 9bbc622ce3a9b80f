package unnamed

/** One ring or notification tone: its id, shown name, description and the tone steps it plays. */
data class ToneItem(
    @JvmField val id: String = "",
    @JvmField val label: String = "",
    @JvmField val description: String = "",
    @JvmField val steps: List<*> = emptyList<ToneStep>()
)

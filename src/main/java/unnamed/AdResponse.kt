package unnamed

/** The support prompt in remote settings (node "supportAd"). */
data class AdResponse(
    @JvmField var enabled: Boolean = false,
    var options: List<String> = emptyList(),
    @JvmField var showCountdown: Boolean = false,
    @JvmField var countdownSeconds: Long = 0L,
    @JvmField var title: String = "",
    @JvmField var body: String = "",
    @JvmField var buttonLabel: String = ""
)

package unnamed

/** The live server's address from remote settings. */
data class RealtimeConfig(
    var endpoint: String = ""
)

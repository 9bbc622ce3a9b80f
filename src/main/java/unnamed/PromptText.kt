package unnamed

/** The support prompt's title, text and button label in one language (AppServer.supportPromptText). */
data class PromptText(
    @JvmField val title: String = "",
    @JvmField val message: String = "",
    @JvmField val buttonText: String = ""
)

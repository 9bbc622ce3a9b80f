package unnamed

/** The support prompt's texts for one language (remote settings, AppUtils.supportPromptText). */
data class PromptText(
    @JvmField var title: String = "",
    @JvmField var body: String = "",
    @JvmField var action: String = ""
)

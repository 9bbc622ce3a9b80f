package unnamed

/** The support prompt's texts for one language (remote settings, AppUtils.supportPromptText). */
data class PromptText(
    var title: String = "",
    var body: String = "",
    var action: String = ""
)

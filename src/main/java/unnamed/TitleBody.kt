package unnamed

/** A title and its text. */
data class TitleBody(
    var title: String = "",
    var body: String = ""
)

package unnamed

/** One app seen on the partner's screen: its label and package. */
data class AppIdentity(
    var appName: String = "",
    var packageName: String = ""
)

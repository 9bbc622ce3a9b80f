package unnamed

/** One language's texts of the support prompt (AppServer.supportStringsFor). Positional like UpdateStrings. */
class AdStrings(vararg val texts: String) {
    val label: String get() = texts[0]
    val countdownFormat: String get() = texts[1]
    val footerText: String get() = texts[2]
    val openFailed: String get() = texts[3]
}

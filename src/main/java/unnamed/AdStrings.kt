package unnamed

/** One language's texts of the support prompt (AppUtils.supportStringsFor). Positional like UpdateStrings. */
class AdStrings(vararg val texts: String) {
    @JvmField val label: String = texts[0]
    @JvmField val countdownFormat: String = texts[1]
    @JvmField val footerText: String = texts[2]
    @JvmField val openFailed: String = texts[3]
}

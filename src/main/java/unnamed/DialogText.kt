package unnamed

/**
 * One language's table of screen texts (AppUtils.chooserStringsFor). Positional: the named
 * members read the slots their callers use.
 */
class DialogText(vararg val texts: String) {
    val waitingForStatus: String get() = texts[6]
    val offline: String get() = texts[7]
    val online: String get() = texts[8]
    val onlineWithApp: String get() = texts[9]
    val offlineSeen: String get() = texts[50]
    val justNow: String get() = texts[51]
    val minutesAgo: String get() = texts[52]
    val hoursAgo: String get() = texts[53]
    val daysAgo: String get() = texts[54]
    val remoteSettingsUnavailable: String get() = texts[123]
    val defaultTitle: String get() = texts[128]
    val defaultAccessibilityLabel: String get() = texts[129]
}

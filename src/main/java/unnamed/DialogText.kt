package unnamed

/**
 * One language's table of screen texts (AppUtils.chooserStringsFor). Positional: the named
 * members read the slots their callers use.
 */
class DialogText(vararg val texts: String) {
    // The first-run language chooser (fields: StartupRunnable reads them from Java).
    @JvmField val title: String = texts[0]
    @JvmField val body: String = texts[1]
    @JvmField val bengaliLabel: String = texts[2]
    // The pairing screen's results (PartnerConnection, PartnerTask, ApiResultTask): no partner, the
    // rename outcomes, and the connect button's label.
    @JvmField val emptyNameMessage: String = texts[5]
    @JvmField val partnerNotFoundText: String = texts[5]
    @JvmField val savedMessage: String = texts[83]
    @JvmField val sameNameMessage: String = texts[84]
    @JvmField val cooldownMessage: String = texts[85]
    @JvmField val failureText: String = texts[86]
    @JvmField val connectLabel: String = texts[90]
    // The name dialog (ClickHandler 0): "Partner" for a blank name, "Saving..." while busy.
    @JvmField val defaultName: String = texts[4]
    @JvmField val savingLabel: String = texts[74]
    val waitingForStatus: String get() = texts[6]
    val offline: String get() = texts[7]
    val online: String get() = texts[8]
    val onlineWithApp: String get() = texts[9]
    val offlineSeen: String get() = texts[50]
    // The updater's buttons: "Open settings", "Close" and "Not now".
    val allowLabel: String get() = texts[59]
    val dismissLabel: String get() = texts[102]
    val laterLabel: String get() = texts[106]
    val justNow: String get() = texts[51]
    val minutesAgo: String get() = texts[52]
    val hoursAgo: String get() = texts[53]
    val daysAgo: String get() = texts[54]
    // The offline overlay.
    val internetRestored: String get() = texts[116]
    val offlineTitle: String get() = texts[117]
    val offlineMessage: String get() = texts[118]
    val internetSettings: String get() = texts[119]
    val exitApp: String get() = texts[120]
    val internetSettingsUnavailable: String get() = texts[122]
    val remoteSettingsUnavailable: String get() = texts[123]
    val defaultTitle: String get() = texts[128]
    val defaultAccessibilityLabel: String get() = texts[129]
}

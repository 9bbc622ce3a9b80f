package unnamed

/** One launcher camouflage preset: the activity-alias it enables and how the picker shows it. */
data class AppCamouflageInfo(
    @JvmField val id: String = "default",
    @JvmField val aliasSuffix: String = "LauncherHoneyPair",
    @JvmField val label: String = "",
    @JvmField val labelBn: String = "",
    @JvmField val descriptionEn: String = "",
    @JvmField val descriptionBn: String = "",
    @JvmField val iconRes: Int = 0,
    @JvmField val colorHex: String = "#D67472"
)

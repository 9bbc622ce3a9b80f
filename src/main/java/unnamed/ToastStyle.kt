package unnamed

/** The look of an in-app toast: a leading mark and its background and border colours (#RRGGBB). */
data class ToastStyle(
    @JvmField val text: String = "",
    @JvmField val backgroundColor: String = "#2C2224",
    @JvmField val borderColor: String = "#2C2224"
)

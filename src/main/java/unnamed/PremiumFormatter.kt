package unnamed

/** Text telling why stored premium is not usable on this phone. */
object PremiumFormatter {
    @JvmStatic
    fun format(state: PremiumState): String = when {
        state.active && !state.currentDevice -> "Premium is active on another device."
        state.active -> "Premium has expired."
        else -> "Premium is required."
    }
}

package unnamed

/** The account's premium as the server reports it (BackendApi.parsePremium). */
data class PremiumState(
    @JvmField val active: Boolean = false,
    @JvmField val status: String = "",
    @JvmField val reason: String = "",
    @JvmField val packageId: String = "",
    @JvmField val packageName: String = "",
    @JvmField val durationDays: Long = 0,
    @JvmField val startedAt: Long = 0,
    @JvmField val expiresAt: Long = 0,
    @JvmField val currentDevice: Boolean = false,
    @JvmField val switchLimit: Int = 0,
    @JvmField val switchesUsed: Int = 0,
    @JvmField val canSwitch: Boolean = false
) {
    companion object {
        /** Premium the server reports active on this device and not yet expired by the device clock. */
        @JvmStatic
        fun isActive(state: PremiumState?): Boolean =
            state != null && state.active && state.currentDevice && state.expiresAt > System.currentTimeMillis()

        /** Rule refreshes may go on: premium is active on this device. */
        @JvmStatic
        fun allowsRefresh(state: PremiumState): Boolean = state.active && state.currentDevice
    }
}

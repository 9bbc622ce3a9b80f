package unnamed

/** One account's name and premium in the premium overview (BackendApi.parsePartnerAccount). */
data class PartnerAccount(
    @JvmField val displayName: String = "",
    @JvmField val premium: PremiumState = PremiumState()
)

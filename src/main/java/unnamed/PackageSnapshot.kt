package unnamed

/** The premium overview (ResponseMapper2 7): own and partner premium with the package catalogue. */
data class PackageSnapshot(
    @JvmField val generatedAt: Long = 0,
    @JvmField val myAccount: PartnerAccount = PartnerAccount(),
    @JvmField val partnerAccount: PartnerAccount? = null,
    @JvmField val packages: List<PremiumPackage> = emptyList()
)

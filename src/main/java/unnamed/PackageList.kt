package unnamed

/** The package shop (ResponseMapper2 28): coins, premium, own and partner packages. */
data class PackageList(
    @JvmField val balance: Double = 0.0,
    @JvmField val premium: PremiumState? = null,
    @JvmField val packages: List<PremiumPackage> = emptyList(),
    @JvmField val partnerEnabled: Boolean = true,
    @JvmField val partnerPackages: List<PremiumPackage> = emptyList()
)
